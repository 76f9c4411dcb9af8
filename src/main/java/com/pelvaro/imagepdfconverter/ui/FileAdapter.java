/*
 * Shows a list of files as RecyclerView rows, each with its name, modified date and size, and lets
 * the user open or delete each one. The adapter keeps the list it is given rather than a copy, so
 * removing a row here also removes it from the caller's list. Tapping the icon or the detail area
 * opens the file as a PDF through FileUtils. Tapping the delete button shows a confirmation
 * dialog; confirming removes the row at once while the file itself is deleted on a separate
 * thread.
 */
package com.pelvaro.imagepdfconverter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaro.imagepdfconverter.R;
import com.pelvaro.imagepdfconverter.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    private Context context;
    /**
     * The empty list set here is always replaced by the constructor, so every row comes from the
     * list passed in.
     */
    private List<File> files = new ArrayList<File>();

    public FileAdapter(final Context context, List<File> fileList) {
        this.files = fileList;
        this.context = context;
    }

    /**
     * Builds and shows a confirmation dialog for the row at position. Only the Delete button
     * changes anything; Cancel just closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("Delete File!").setMessage("Are you sure you want to delete this file?").setIcon(R.drawable.ic_delete_black_24dp).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                final File file = files.get(position);

                // delete the file off the UI thread
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            file.delete();
                        } catch (Exception e) {

                        }
                    }
                }).start();
                // The row is removed and the whole list redrawn straight away, without waiting for
                // the background delete, so the row goes whether or not the delete on disk
                // succeeds.
                files.remove(position);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_pdf_item, parent, false);
        // The adapter's context is passed so the holder can read the tint colour for the delete
        // icon from its resources.
        return new FileViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {
        Log.d("", files.get(position).getName());
        // All three text fields are filled from the file at this position, with the date and size
        // formatted by FileUtils.
        holder.nameView.setText(files.get(position).getName());
        holder.dateView.setText(FileUtils.formatModifiedDate(files.get(position)));
        holder.sizeView.setText(FileUtils.formatFileSize(files.get(position)));
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileUtils.openPdf(context, files.get(position));
            }
        });
        // The detail area opens the same file as the icon, so either tap target works.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileUtils.openPdf(context, files.get(position));
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });
    }


    /**
     * Looks up the row's views once when the holder is created, so binding only sets text and
     * listeners. The delete icon is tinted with the light primary colour here, once per holder,
     * rather than on every bind.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final TextView sizeView;
        public final ImageView iconView;
        public final ImageView deleteButton;
        public final View rootView;
        private final LinearLayout detailLayout;

        public FileViewHolder(Context context, final View view) {
            super(view);
            rootView = view;
            iconView = view.findViewById(R.id.icon);
            detailLayout = view.findViewById(R.id.layout_detail);
            deleteButton = view.findViewById(R.id.delete);
            nameView = view.findViewById(R.id.name);
            dateView = view.findViewById(R.id.create_date);
            sizeView = view.findViewById(R.id.size);
            deleteButton.setColorFilter(context.getResources().getColor(R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
