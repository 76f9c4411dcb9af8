/*
 * Robolectric tests of GalleryActivity. launch writes a zeta folder under A, holding a 10x40 red
 * PNG and a 40x10 blue one, and an alpha folder under B holding one green PNG. It registers
 * MediaStoreProvider for the media authority so the folder query finds them. The tests then open
 * folders, tick images with the clock moved on between ticks, and read the paths returned on done.
 */
package com.pelvaro.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.pelvaro.Device.image;
import static com.pelvaro.Device.row;
import static com.pelvaro.Device.storage;
import static com.pelvaro.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker: jobs 6 to 9. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private GalleryActivity gallery;
    private RecyclerView grid;
    private String tall;
    private String wide;

    /** Two folders whose paths sort the other way round from their names. */
    private void open() throws Exception {
        launch();
        // The folders are read in the background, so open waits until both are listed.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    private void launch() throws Exception {
        File first = storage("A/zeta");
        File second = storage("B/alpha");
        tall = image(first, "tall.png", 10, 40, Color.RED);
        wide = image(first, "wide.png", 40, 10, Color.BLUE);
        image(second, "one.png", 20, 20, Color.GREEN);
        // Registered before the activity is built, so the media query has a provider to answer it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        grid = gallery.findViewById(R.id.recycler_view);
    }

    private String name(int position) {
        return ((TextView) row(grid, position).findViewById(R.id.name)).getText().toString();
    }

    private void tick(int position) {
        // Each tick happens at a later clock time than the one before it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        row(grid, position).findViewById(R.id.select).performClick();
    }

    private List<String> done() {
        shadowOf(gallery).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // isFinishing shows that finish followed setResult.
        assertTrue(gallery.isFinishing());
        return shadowOf(gallery).getResultIntent().getStringArrayListExtra("result");
    }

    @Test
    public void foldersAreSortedByName() throws Exception {
        open();
        // alpha comes first though its path B/alpha sorts after A/zeta, so the order is by the
        // folder's own name, not by its path.
        assertEquals("alpha", name(0));
        assertEquals("zeta", name(1));
    }

    /** The worker only reads the folders: the grid's list changes on the main thread, when the grid is told. */
    @Test
    public void foldersAreReadOffTheMainThread() throws Exception {
        List<Runnable> worker = new ArrayList<>();
        // Background tasks are held instead of run, so the test chooses when the worker runs.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        launch();
        worker.get(0).run();
        // Running the worker alone leaves the grid empty. name calls row, which idles the main
        // looper, and only that delivers alpha.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals("alpha", name(0));
    }

    @Test
    public void folderShowsItsImagesAndBackReturns() throws Exception {
        open();
        // Row 1 is zeta: opening it shows its two images as the grid and its name as the title.
        row(grid, 1).findViewById(R.id.thumbnail).performClick();
        assertEquals("zeta", gallery.getTitle().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The first back returns to the folders without finishing; the second leaves the picker.
        gallery.onBackPressed();
        assertEquals("alpha", name(0));
        assertFalse(gallery.isFinishing());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void doneReturnsThePathsInTheOrderPicked() throws Exception {
        open();
        row(grid, 1).findViewById(R.id.thumbnail).performClick();
        // zeta's images sort as tall.png then wide.png, so ticking 1 then 0 picks wide then tall,
        // and done keeps that picking order rather than the grid order.
        tick(1);
        tick(0);
        assertEquals(Arrays.asList(wide, tall), done());
    }

    @Test
    public void untickedImagesAreDroppedAndNoneGivesAnEmptyList() throws Exception {
        open();
        row(grid, 1).findViewById(R.id.thumbnail).performClick();
        // A second tick unselects the image; done still answers OK, with an empty list rather than
        // null.
        tick(0);
        tick(0);
        assertEquals(Collections.emptyList(), done());
    }

    @Test
    public void slideshowCountsPagesAndSharesTheSelection() throws Exception {
        open();
        row(grid, 1).findViewById(R.id.thumbnail).performClick();
        // Clicking an image inside a folder opens the dialog tagged slideshow;
        // executePendingTransactions makes it findable at once.
        row(grid, 0).findViewById(R.id.thumbnail).performClick();
        gallery.getSupportFragmentManager().executePendingTransactions();
        DialogFragment slideshow = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("slideshow");
        TextView count = slideshow.getView().findViewById(R.id.lbl_count);
        // The count reads position plus one, out of the total: opened on image 0 of 2.
        assertEquals("1 of 2", count.getText().toString());
        ViewPager pager = slideshow.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getChildCount() == 2);
        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.select).performClick();
        pager.setCurrentItem(1);
        assertEquals("2 of 2", count.getText().toString());
        assertFalse(((CheckBox) row(grid, 0).findViewById(R.id.select)).isChecked());

        slideshow.dismiss();
        // Dismissing passes the slideshow's selection back to the grid, so tall, image 0, is
        // ticked and returned alone.
        waitFor(() -> ((CheckBox) row(grid, 0).findViewById(R.id.select)).isChecked());
        assertEquals(Collections.singletonList(tall), done());
    }
}
