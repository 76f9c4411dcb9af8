/*
 * Shows the chosen folder's images full screen in a dialog with a ViewPager, starting at the
 * tapped image and labelling the current page as its number out of the total. The list and start
 * index arrive as fragment arguments and must be set before the dialog is shown. Each page has a
 * checkbox that edits GalleryActivity.selectedPaths just as the grid does. When the view goes
 * away, the host activity is told to refresh so the grid shows those edits.
 */
package com.pelvaro.imagepicker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SlideshowFragment extends DialogFragment {

    private ViewPager viewPager;
    private SlidePagerAdapter adapter;
    private String tag = SlideshowFragment.class.getSimpleName();
    private ArrayList<String> images;
    private TextView countLabel;
    /**
     * Start index read from the arguments; it is not updated as pages change.
     */
    private int position = 0;

    static SlideshowFragment newInstance() {
        return new SlideshowFragment();
    }

    private void showPage(int position) {
        // Passing false for smoothScroll jumps straight to the page without animating through the
        // ones before it.
        viewPager.setCurrentItem(position, false);
        updateCounter(this.position);
    }

    private void updateCounter(int position) {
        // Converts the zero-based index to one-based; index 2 of 10 images reads 3 of 10.
        countLabel.setText((position + 1) + " of " + images.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_slider, container, false);

        viewPager = root.findViewById(R.id.viewpager);
        countLabel = root.findViewById(R.id.lbl_count);

        // Both arguments must be present; the activity puts the image list as a Serializable and
        // the index as an int.
        images = (ArrayList<String>) getArguments().getSerializable("images");
        position = getArguments().getInt("position");

        Log.e(tag, "position: " + position);
        Log.e(tag, "images size: " + images.size());

        adapter = new SlidePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);

        showPage(position);
        return root;
    }

    /**
     * Only page selection matters here; it keeps the counter in step as the user swipes.
     */
    ViewPager.OnPageChangeListener pageListener
            = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateCounter(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // normal dialog style with a full-screen theme
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public class SlidePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page gets a fresh view from the inflater, is added to the container, and is
         * returned as its own key, which is why isViewFromObject compares identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String path = images.get(position);
            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
            CheckBox checkBox = root.findViewById(R.id.select);

            // The listener is attached before setChecked, so the initial state goes through the
            // same duplicate check as a user tap.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // setChecked() on a new page also lands here
                        if (!GalleryActivity.selectedPaths.containsValue(path))
                            GalleryActivity.selectedPaths.put(System.currentTimeMillis(), path);
                    } else {
                        GalleryActivity.deselectPath(path);
                    }

                }
            });

            checkBox.setChecked(GalleryActivity.selectedPaths.containsValue(path));

            ImageView imgDisplay = root.findViewById(R.id.image_preview);

            Glide.with(getActivity())
                    .load(path)
                    .thumbnail(0.5f)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgDisplay);


            // The pager expects instantiateItem to add the view itself; destroyItem below removes
            // it.
            container.addView(root);

            return root;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroyView() {
        // The cast below requires the host to be GalleryActivity; refreshing it rebinds the grid
        // so boxes toggled here show there.
        super.onDestroyView();
        ((GalleryActivity) getActivity()).refresh();
    }
}
