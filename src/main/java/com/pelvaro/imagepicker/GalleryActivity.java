/*
 * Runs the picker screen: one RecyclerView grid swaps between a folder adapter and an image
 * adapter, and showingImages tracks which one is shown. Folders load on a background task; tapping
 * one fills the image list and swaps adapters, and Back swaps back. Tapping an image opens the
 * slideshow dialog over the same list. Selections live in the static selectedPaths map, which
 * ImageAdapter and SlideshowFragment also edit; the done action turns it into an ordered list and
 * returns it as the result.
 */
package com.pelvaro.imagepicker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class GalleryActivity extends AppCompatActivity {

    // keyed by selection time so the result keeps the order of selection
    public static HashMap<Long, String> selectedPaths = new HashMap<>();
    private ArrayList<String> images;
    private ArrayList<Directory> directories;
    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;
    private DirectoryAdapter directoryAdapter;
    private String tag = GalleryActivity.class.getSimpleName();
    private boolean showingImages = false;

    /**
     * Removes every entry whose value equals path, so a path stored under several keys is fully
     * cleared; a path not present changes nothing. It removes through the iterator because
     * removing from the map inside a for-each loop would throw ConcurrentModificationException.
     */
    public static void deselectPath(String path) {
        Iterator<Map.Entry<Long, String>> iterator = selectedPaths.entrySet().iterator();

        while (iterator.hasNext()) {
            if (iterator.next().getValue().equals(path))
                iterator.remove();
        }
    }

    /**
     * Reads the folder list on a worker thread, then fills the adapter's list and notifies the
     * adapter from onPostExecute on the main thread.
     */
    private void loadDirectories() {
        new AsyncTask<Void, Void, List<Directory>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<Directory> doInBackground(Void... params) {
                return GalleryUtils.getDirectories(GalleryActivity.this);
            }

            @Override
            protected void onPostExecute(List<Directory> result) {
                super.onPostExecute(result);
                // Clearing and refilling the same list object keeps the adapter, which holds that
                // reference, in step with it.
                directories.clear();
                directories.addAll(result);
                directoryAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Rebinds the image grid so its checkboxes reflect selection changes made in the slideshow.
     */
    public void refresh() {
        if (imageAdapter != null)
            imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (showingImages) {
            showingImages = false;

            recyclerView.setAdapter(directoryAdapter);
            setTitle(getString(R.string.app_name));
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.select_image));


        recyclerView = findViewById(R.id.recycler_view);

        // The map is static, so it outlives earlier instances of this screen; clearing it starts
        // each pick empty.
        selectedPaths.clear();
        images = new ArrayList<>();
        directories = new ArrayList<>();

        // Both adapters keep these list objects, so later code changes them in place rather than
        // replacing them.
        imageAdapter = new ImageAdapter(getApplicationContext(), images);
        directoryAdapter = new DirectoryAdapter(getApplicationContext(), directories);

        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String path, int position) {
                Bundle data = new Bundle();
                // The whole current folder list and the tapped index are sent, so the slideshow
                // can page through all of it starting at that image.
                data.putSerializable("images", images);
                data.putInt("position", position);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                SlideshowFragment fragment = SlideshowFragment.newInstance();
                fragment.setArguments(data);
                fragment.show(transaction, "slideshow");
            }
        });

        directoryAdapter.setOnItemClickListener(new DirectoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String path, int position) {
                // The images list is refilled in place before the adapter swap, so the image
                // adapter binds the chosen folder's files.
                images.clear();
                setTitle(directories.get(position).getFileName());
                images.addAll(GalleryUtils.getImages(directories.get(position).getPath()));
                recyclerView.setAdapter(imageAdapter);
                showingImages = true;
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(directoryAdapter);

        loadDirectories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.action_done) {
            handled = true;

            ArrayList<String> selected = new ArrayList<>();

            // Sorting the time keys in ascending order puts the oldest selection first; for
            // example, keys 1000 for a.jpg and 2500 for b.jpg yield [a.jpg, b.jpg].
            TreeSet<Long> sortedKeys = new TreeSet<>(selectedPaths.keySet());

            for (long key : sortedKeys)
                selected.add(selectedPaths.get(key));

            Intent intent = new Intent();
            // The caller reads the list back from the result extra, and RESULT_OK marks a
            // completed pick.
            intent.putExtra("result", selected);
            setResult(RESULT_OK, intent);
            GalleryActivity.this.finish();
        }


        // Items other than done fall through to the default handling.
        if (!handled)
            handled = super.onOptionsItemSelected(item);

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "onResume");
        // Only the image grid needs rebinding on return, since selection marks are shown only
        // there.
        if (showingImages)
            try {
                Log.d("onResume", "isFolderShowing");
                if (imageAdapter != null)
                    imageAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
    }

}
