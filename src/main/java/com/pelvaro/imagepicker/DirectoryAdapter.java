/*
 * Binds a list of folders to a RecyclerView grid, with each cell showing the folder's preview
 * image through Glide and its name. Taps on the image go to one optional listener with the preview
 * path and the cell position. The list is held by reference, so the owner changes it and then
 * calls a notify method.
 */
package com.pelvaro.imagepicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryHolder> {

    private Context context;
    /**
     * Shared with the owner, not copied; changes made there show after a notify call.
     */
    private List<Directory> directories;
    private OnItemClickListener listener;

    public DirectoryAdapter(Context context, List<Directory> directories) {
        this.context = context;
        this.directories = directories;
    }


    @Override
    public int getItemCount() {
        return directories.size();
    }

    @Override
    public DirectoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_directory_thumbnail, parent, false);
        return new DirectoryHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DirectoryHolder holder, final int position) {
        // The preview path, not the folder path, is what the click listener later receives.
        final String path = directories.get(position).getPreviewPath();


        Glide.with(context)
                .load(path)
                .thumbnail(0.5f)
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);


        // A new listener replaces the recycled view's old one on every bind; position is captured
        // now, so it is the position at bind time.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(path, position);
            }
        });

        holder.nameView.setText(directories.get(position).getFileName());
    }

    public interface OnItemClickListener {
        void onItemClick(String path, int position);
    }

    public class DirectoryHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        private TextView nameView;

        public DirectoryHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            nameView = itemView.findViewById(R.id.name);
        }
    }


}
