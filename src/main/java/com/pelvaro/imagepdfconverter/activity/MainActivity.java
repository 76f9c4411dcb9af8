/*
 * Switches the activity's content between the saved-PDF list and a page list built from the paths
 * the gallery returns. onActivityResult puts in the page list when request 100 comes back OK. Back
 * from the pages puts in a fresh list. show records in showingPages which of the two is up, so
 * that back knows whether to leave the activity.
 */
package com.pelvaro.imagepdfconverter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.pelvaro.imagepdfconverter.ui.FileListFragment;
import com.pelvaro.imagepdfconverter.ui.ImageListFragment;

/**
 * Shows the saved-PDF list, and the picked images as pages when the gallery returns them.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * True only while the page list fills the content; onBackPressed reads it to choose between
     * going back to the list and leaving.
     */
    private boolean showingPages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager has already restored the fragment that was showing,
        // so a new list is put in only on a fresh start.
        if (savedInstanceState == null) {
            show(FileListFragment.newInstance(), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request made by a fragment comes back with the fragment's index above the low 16 bits.
        if ((requestCode & 0xffff) == 100 && resultCode == RESULT_OK) {
            // The "result" extra is a list of image paths; it becomes the pages in the order
            // given.
            show(ImageListFragment.newInstance(data.getStringArrayListExtra("result")), true);
        }
    }

    @Override
    public void onBackPressed() {
        // A new list fragment reads the PDF folder again, so a PDF just written is listed.
        if (showingPages) {
            show(FileListFragment.newInstance(), false);
        } else {
            super.onBackPressed();
        }
    }

    private void show(Fragment fragment, boolean pages) {
        showingPages = pages;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
