/*
 * Shows a list of image URIs as pages in a RecyclerView, each labelled with its page number and
 * the total. It supports moving and removing rows through the ItemTouchListener callbacks. The
 * adapter works on the list passed in rather than a copy, so swaps and removals also change the
 * caller's list. When reordering is enabled, a touch-down on an image asks the DragStartListener
 * to start a drag for that holder.
 */
package com.pelvaro.imagepdfconverter.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvaro.imagepdfconverter.R;
import com.pelvaro.imagepdfconverter.touch.DragStartListener;
import com.pelvaro.imagepdfconverter.touch.ItemTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> implements ItemTouchListener {
    private Context context;
    private List<Uri> images = new ArrayList<Uri>();
    private final DragStartListener dragListener;
    private boolean reorderEnabled = false;

    /**
     * imageSet is kept by reference, so the adapter and its creator share one list.
     */
    public ImageAdapter(final Context context, final DragStartListener dragListener, List<Uri> imageSet) {
        this.context = context;
        this.dragListener = dragListener;
        this.images = imageSet;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_main, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        // load the image from its file path into the item's view
        Glide.with(context).load(new File(images.get(position).getPath())).thumbnail(0.5f).fitCenter().placeholder(R.drawable.place_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

        // The label is 1-based: position 0 in a list of 3 shows "1/3".
        holder.pageLabel.setText((position + 1) + "/" + images.size());
        holder.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // start dragging on touch down while reordering is enabled
                if (reorderEnabled) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        dragListener.onStartDrag(holder);
                    }
                }
                // Returning false leaves the event unconsumed, so the view and the RecyclerView
                // still handle the touch as usual.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onItemDismiss(int position) {
        // The list is changed first, so the index given to notifyItemRemoved(position) already
        // refers to the shortened list. Every row left is rebound, as each label holds its number
        // and the total.
        images.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, images.size());
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the two given entries trade places. For example, moving 0 to 2 in [a, b, c] gives
        // [c, b, a], so shifting a row by more than one place needs a series of one-step moves.
        Collections.swap(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true reports that the move was applied.
        return true;
    }

    /**
     * Holds the image view and page label found once in the inflated row, so binding does not
     * search the layout again.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView pageLabel;

        public ImageViewHolder(final View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            pageLabel = view.findViewById(R.id.pageCount);
        }
    }
}
