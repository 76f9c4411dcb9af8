/*
 * Gives tests fixture files and synchronisation under Robolectric. storage resolves paths under
 * the emulated external storage. image writes a solid-colour PNG of a given size there. waitFor
 * drains the paused main looper until a condition holds, and row drains it before fetching a
 * laid-out RecyclerView row.
 */
package com.pelvaro;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: image files on the device's storage, and waiting for the app's background tasks.
 */
public class Device {
    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static String image(File folder, String name, int width, int height, int colour) throws IOException {
        // mkdirs creates any missing parents and does nothing when the folder already exists.
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour, which the tests' colour
            // checks rely on; the quality argument is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms make the ten-second cap. Idling before each check lets results
        // posted from background work reach the main thread first.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    public static View row(View list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when that position has no laid-out view, e.g. one beyond the rows on screen.
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
    }
}
