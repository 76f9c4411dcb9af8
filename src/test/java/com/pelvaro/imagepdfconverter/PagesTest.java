/*
 * Robolectric tests of the page screen. Before each test the gallery's answer is faked with two
 * PNGs, a 400x200 red one and a 100x400 blue one, so MainActivity shows them as pages. The tests
 * drive the options menu's dialogs and save as out.pdf in the PDF folder. They then render the
 * written file with PDFBox to check page count, size, margins and the order of colours.
 */
package com.pelvaro.imagepdfconverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvaro.imagepdfconverter.activity.MainActivity;
import com.pelvaro.imagepdfconverter.util.FileUtils;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.pelvaro.Device.image;
import static com.pelvaro.Device.row;
import static com.pelvaro.Device.storage;
import static com.pelvaro.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pages and the PDF: jobs 10 to 14. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private MainActivity activity;
    private RecyclerView pages;
    private File pdf;

    /** The picker returns a wide red image, then a tall blue one. */
    @Before
    public void pick() throws Exception {
        File folder = storage("Pictures");
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(
                image(folder, "wide.png", 400, 200, Color.RED), image(folder, "tall.png", 100, 400, Color.BLUE)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();
        // The FAB's intent is taken and answered directly; no gallery activity really runs.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // receiveResult hands back the intent's request code, so MainActivity's low-16-bit check
        // matches 100 and it swaps in the page list built from the "result" paths.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        pdf = new File(FileUtils.getPdfDirectory(), "out.pdf");
        // Idling runs the committed fragment transaction, so the page list exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        pages = activity.findViewById(R.id.list);
    }

    private String label(int position) {
        return ((TextView) row(pages, position).findViewById(R.id.pageCount)).getText().toString();
    }

    private AlertDialog action(int id) {
        // Clicks an options-menu item and returns the latest AlertDialog, which is the one it
        // opened, or an older one when none opened.
        shadowOf(activity).clickMenuItem(id);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Intent save(int id) throws Exception {
        AlertDialog dialog = action(id);
        ((EditText) dialog.findViewById(R.id.file_name)).setText(pdf.getName());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving finishes after the click returns, so the test waits until some activity is
        // started: the view or send intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Each page's colour at its centre, after checking the page size and the white margins. */
    private String pageColours() throws Exception {
        StringBuilder colours = new StringBuilder();
        try (PDDocument document = Loader.loadPDF(pdf)) {
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // PDFBox renders at 72 dpi by default, so an 800x1200 image means a page of 800 by
                // 1200 points.
                BufferedImage page = new PDFRenderer(document).renderImage(i);
                assertEquals(800, page.getWidth());
                assertEquals(1200, page.getHeight());
                int centre = page.getRGB(400, 600) & 0xFFFFFF;
                // a wide image fills the width, 400 high; a tall one the height, 300 wide
                boolean wide = centre == 0xFF0000;
                // Centred, the wide image covers rows 400 to 800, so (400,300) is margin and
                // (400,500) inside. The tall one covers columns 250 to 550, so (200,600) is margin
                // and (300,600) inside.
                assertEquals(0xFFFFFF, page.getRGB(wide ? 400 : 200, wide ? 300 : 600) & 0xFFFFFF);
                assertEquals(centre, page.getRGB(wide ? 400 : 300, wide ? 500 : 600) & 0xFFFFFF);
                // "?" marks a centre that is neither red nor blue, which makes the caller's
                // expected string fail.
                colours.append(wide ? "red " : centre == 0x0000FF ? "blue " : "? ");
            }
        }
        return colours.toString().trim();
    }

    @Test
    public void pickedImagesShowAsNumberedPages() {
        assertEquals("1/2", label(0));
        assertEquals("2/2", label(1));
    }

    @Test
    public void pdfIsNamedWrittenOpenedAndReopened() throws Exception {
        AlertDialog dialog = action(R.id.action_pdf);
        EditText name = dialog.findViewById(R.id.file_name);
        // The default name has generatePdfFileName's shape: PDF_, eight date digits, an
        // underscore, six time digits.
        assertTrue(name.getText().toString().matches("PDF_\\d{8}_\\d{6}\\.pdf"));
        name.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty name keeps the dialog open with an error instead of saving.
        assertTrue(dialog.isShowing());
        assertEquals("Enter a file name",
                ((TextInputLayout) dialog.findViewById(R.id.input_layout_profile_name)).getError());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling writes nothing: the PDF folder was never even created.
        assertFalse(new File(FileUtils.getPdfDirectory()).exists());

        Intent open = save(R.id.action_pdf);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(pdf), open.getData());
        assertEquals("application/pdf", open.getType());
        assertEquals("red blue", pageColours());

        // With the PDF already written, the same menu action opens no new dialog and starts the
        // viewer straight away.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(last, action(R.id.action_pdf));
        assertEquals(Uri.fromFile(pdf), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareSavesThenSendsThePdf() throws Exception {
        Intent send = save(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing first writes the file, then sends it.
        assertTrue(pdf.exists());
    }

    /** Moving the red page below the blue one, then swiping the first page away, leaves the red one, numbered anew. */
    @Test
    public void draggingAndSwipingChangeThePdf() throws Exception {
        // The page list's ItemTouchHelper is its first item decoration, and its callback is read
        // by reflection from mCallback.
        ItemTouchHelper helper = (ItemTouchHelper) pages.getItemDecorationAt(0);
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        assertTrue(callback.isLongPressDragEnabled());
        // row idles the looper so view holders exist for positions 0 and 1.
        row(pages, 0);
        // The callback is called directly, not through touch events, so this checks the hand-off
        // from ItemTouchCallback to the list rather than gesture handling.
        assertTrue(callback.onMove(pages, pages.findViewHolderForAdapterPosition(0), pages.findViewHolderForAdapterPosition(1)));
        callback.onSwiped(pages.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The label's total follows the list size after the removal.
        assertEquals("1/1", label(0));
        save(R.id.action_pdf);
        assertEquals("red", pageColours());
    }

    @Test
    public void backShowsTheListWithTheNewPdf() throws Exception {
        save(R.id.action_pdf);
        // Back builds a new list fragment, which reads the folder again and finds out.pdf.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View list = activity.findViewById(R.id.list);
        // out.pdf is the only file in the folder, so it is in row 0.
        assertEquals(pdf.getName(), ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    }
}
