/*
 * Binds image paths to grid cells, each with a Glide thumbnail and a selection checkbox. Checking
 * or unchecking writes straight into GalleryActivity.selectedPaths, keyed by the current time.
 * Each bind reads that map back to set the box, so a selection survives view recycling and changes
 * made in the slideshow. Taps on the image go to the optional listener with the path and position.
 */
package com.pelvaro.imagepicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    private Context context;
    /**
     * Same list object the activity refills; the adapter never copies it.
     */
    private List<String> images;
    private OnItemClickListener listener;

    public ImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false);

        return new ImageHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ImageHolder imageHolder, final int position) {
        final String path = images.get(position);

        Glide.with(context)
                .load(path)
                .thumbnail(0.5f)
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageHolder.thumbnail);

        imageHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(path, position);
            }
        });

        // The listener is replaced before setChecked below; otherwise a recycled holder's old
        // listener, bound to a previous path, would fire for the new state and select or clear the
        // wrong image.
        imageHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // setChecked() while binding also lands here
                    if (!GalleryActivity.selectedPaths.containsValue(path))
                        GalleryActivity.selectedPaths.put(System.currentTimeMillis(), path);
                } else {
                    // Removes every entry for this path; unchecking a path not in the map changes
                    // nothing.
                    GalleryActivity.deselectPath(path);
                }
            }
        });

        imageHolder.selectBox.setChecked(GalleryActivity.selectedPaths.containsValue(path));
    }

    public interface OnItemClickListener {
        void onItemClick(String path, int position);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        private CheckBox selectBox;

        public ImageHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            selectBox = itemView.findViewById(R.id.select);
        }
    }


}
