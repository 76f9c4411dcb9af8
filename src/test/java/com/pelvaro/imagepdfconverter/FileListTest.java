/*
 * Robolectric tests of the start screen. Each test builds MainActivity fresh, some after writing
 * zero-filled files into the PDF folder. The tests then check the empty view, the row texts, the
 * view intents, the confirm-then-delete dialog and the gallery request.
 */
package com.pelvaro.imagepdfconverter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvaro.imagepdfconverter.activity.MainActivity;
import com.pelvaro.imagepdfconverter.util.FileUtils;
import com.pelvaro.imagepicker.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.pelvaro.Device.row;
import static com.pelvaro.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and the saved-PDF list: jobs 1 to 5. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    /**
     * setup runs create, start, postCreate, resume and visible, so the list fragment is attached
     * and laid out when it returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private File pdf(String name, int bytes) throws Exception {
        File file = new File(FileUtils.getPdfDirectory(), name);
        file.getParentFile().mkdirs();
        // The bytes are all zero: only the name, length and modification time matter to the list.
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void startShowsTheEmptyListUnderTheActionBar() {
        MainActivity activity = start();
        assertEquals("Image to PDF", activity.getSupportActionBar().getTitle());
        // No PDF folder exists yet, which listPdfFiles turns into an empty list and so the empty
        // view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void listShowsEachPdfWithDateAndSize() throws Exception {
        File file = pdf("report.pdf", 2048);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        View row = row(activity.findViewById(R.id.list), 0);
        assertEquals("report.pdf", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The expected text comes from the same helper, so the check does not depend on the locale
        // or clock the test runs with.
        assertEquals(FileUtils.formatModifiedDate(file), ((TextView) row.findViewById(R.id.create_date)).getText().toString());
        // 2048 is under 1024*1024, so the KB branch gives 2048/1024f = 2.0.
        assertEquals("2.0 KB", ((TextView) row.findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void iconAndDetailsOpenThePdf() throws Exception {
        File file = pdf("a.pdf", 10);
        MainActivity activity = start();
        View row = row(activity.findViewById(R.id.list), 0);
        // The icon and the text block must start the same view intent. getNextStartedActivity
        // consumes one intent per call, so each click is checked on its own.
        for (int id : new int[]{R.id.icon, R.id.layout_detail}) {
            row.findViewById(id).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.fromFile(file), intent.getData());
            assertEquals("application/pdf", intent.getType());
        }
    }

    @Test
    public void deleteAsksThenCancelKeepsAndDeleteRemoves() throws Exception {
        File file = pdf("a.pdf", 10);
        MainActivity activity = start();
        View list = activity.findViewById(R.id.list);
        row(list, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(file.exists());
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion is waited for, not checked at once, since it may finish after the click
        // returns.
        waitFor(() -> !file.exists());
        assertEquals(0, ((RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void addButtonOpensTheGalleryForAResult() {
        MainActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(GalleryActivity.class.getName(), started.intent.getComponent().getClassName());
        // Masked just as MainActivity masks it before matching 100.
        assertEquals(100, started.requestCode & 0xffff);
    }
}
