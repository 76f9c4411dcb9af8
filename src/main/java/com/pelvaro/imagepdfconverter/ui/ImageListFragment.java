/*
 * Builds a PDF from a list of image URIs, letting the user review and reorder the images before
 * saving. The URIs arrive as strings in newInstance's arguments, are parsed in onCreate, and are
 * shown through ImageAdapter with an ItemTouchHelper attached. The open and share menu actions
 * first ask for a file name when nothing has been saved yet. SavePdfTask then runs savePdf off the
 * main thread, which draws each image centred on its own 800×1200 page and writes the document.
 * The stored path lets later taps open or share that file without saving again.
 */
package com.pelvaro.imagepdfconverter.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvaro.imagepdfconverter.R;
import com.pelvaro.imagepdfconverter.touch.DragStartListener;
import com.pelvaro.imagepdfconverter.touch.ItemTouchCallback;
import com.pelvaro.imagepdfconverter.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends Fragment implements DragStartListener {

    /**
     * Bundle key under which newInstance stores the URI strings and onCreate reads them back.
     */
    private static final String KEY_URIS = "URIS";
    private PdfDocument.Page page;
    private PdfDocument.PageInfo pageInfo;
    private ItemTouchHelper itemTouchHelper;
    private PdfDocument pdfDocument;
    private List<Uri> images;
    private boolean dragEnabled = false;
    /**
     * Set by SavePdfTask on its background thread. While it is null or empty, the menu actions ask
     * for a file name and save first.
     */
    private String savedPath;
    private SavePdfTask saveTask;
    // page number in the PDF document
    private int pageNumber = 1;
    int progressCount = 0;
    private AlertDialog fileNameDialog;


    // scale to maximum size image, keeping the aspect ratio
    private static Bitmap scaleBitmap(Bitmap bitmap, int maxImageWidth, int maxImageHeight) {
        // Non-positive bounds return the bitmap unchanged. For example, a 400×300 image (ratio
        // 1.33) inside 800×1200 bounds (ratio 0.67) takes the else branch, which fits the width
        // and gives 800×600.
        if (maxImageHeight > 0 && maxImageWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            final float imageSideRatio = (float) width / height;
            final float viewSideRatio = (float) maxImageWidth / maxImageHeight;
            if (viewSideRatio > imageSideRatio) {
                // the image is relatively taller than the bounds: fit the height
                height = maxImageHeight;
                // For example, a 300×600 image (ratio 0.5) inside 800×1200 bounds (ratio 0.67)
                // becomes 600×1200.
                width = (int) (height * imageSideRatio);
            } else {
                // fit the width
                width = maxImageWidth;
                height = (int) (width / imageSideRatio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    public static ImageListFragment newInstance(ArrayList<String> uris) {
        ImageListFragment fragment = new ImageListFragment();
        // The strings are copied into a new list, so later changes to the caller's list do not
        // reach the stored arguments.
        ArrayList<String> urisList = new ArrayList<String>();
        urisList.addAll(uris);
        // Supply  uris as an argument.
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_URIS, urisList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_list, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, images stays null. Otherwise every string is parsed back into a Uri,
        // keeping the order it was given in.
        if (args != null) {
            List<String> uris = args.getStringArrayList(KEY_URIS);
            images = new ArrayList<>();
            for (int i = 0; i < uris.size(); i++) {
                images.add(Uri.parse(uris.get(i)));
            }
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_image_list, menu);

        // mutate() comes before tinting so the colour filter does not change drawables shared with
        // other users of the same icon.
        Drawable drawable = menu.getItem(0).getIcon();
        drawable.mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        drawable = menu.getItem(1).getIcon();
        drawable.mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageAdapter adapter = new ImageAdapter(getActivity(), this, images);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The callback is given the adapter, which implements ItemTouchListener, so touch gestures
        // can reach onItemMove and onItemDismiss and change images in place.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (dragEnabled) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_pdf:
                Log.d(getClass().getName(), "Action PDF");

                // A null or empty savedPath means nothing has been saved yet. In that case the
                // name dialog runs and SavePdfTask opens the file once it is saved; otherwise the
                // earlier file is opened at once.
                if (TextUtils.isEmpty(savedPath)) {
                    showFileNameDialog(1);

                } else {
                    FileUtils.openPdf(getActivity(), savedPath);
                }
                return true;
            case R.id.action_share:
                Log.d(getClass().getName(), "Action share");
                if (TextUtils.isEmpty(savedPath)) {
                    showFileNameDialog(2);
                } else {
                    FileUtils.sharePdf(getActivity(), savedPath);
                }
                return true;
            // Returning false for other items leaves them to other handlers.
            default:
                return false;
        }
    }

    // actionId 1 opens the saved PDF, 2 shares it
    public void showFileNameDialog(final int actionId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_filename, null);
        final EditText editText = dialogView.findViewById(R.id.file_name);
        editText.setText(FileUtils.generatePdfFileName());
        builder.setView(dialogView);
        // The dialog cannot be cancelled by the back key or an outside touch, so it closes only
        // through its two buttons.
        builder.setCancelable(false);

        // The empty listener only makes the OK button appear; its click handling is replaced after
        // show() below.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fileNameDialog.dismiss();
            }
        });
        // fileNameDialog is assigned before any button can be pressed, and the Cancel listener
        // dismisses the dialog through this field.
        fileNameDialog = builder.show();
        // validate the name before closing the dialog
        Button btnPositive = fileNameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A listener set on the button after show() takes the place of the dialog's own, which
        // would close the dialog on any click. An empty name therefore keeps the dialog open with
        // the error shown.
        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String fileName = editText.getText().toString();
                TextInputLayout inputLayoutName = dialogView.findViewById(R.id.input_layout_profile_name);
                if (validateName(inputLayoutName, fileName, getString(R.string.err_msg_file_name))) {

                    // A new task is created for each save, since an AsyncTask instance can be
                    // executed only once.
                    saveTask = new SavePdfTask(actionId, fileName);
                    saveTask.execute();
                    fileNameDialog.dismiss();
                }

            }
        });

    }

    /**
     * Only an empty name fails. A valid name disables the layout's error, clearing any message
     * left by an earlier try.
     */
    private boolean validateName(TextInputLayout layoutName, String name, String errorMessage) {
        boolean valid = false;
        if (name.isEmpty()) {
            layoutName.setError(errorMessage);

        } else {
            layoutName.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    /**
     * Runs on the SavePdfTask background thread. It resets the counters, draws every image in
     * images order onto its own page, and writes the document into the PDF directory. It returns
     * the file's absolute path, or null when writing throws an IOException.
     */
    private String savePdf(String fileName) {
        Log.d("TAG", "savePDF");
        progressCount = 0;
        pageNumber = 1;
        pdfDocument = new PdfDocument();
        Bitmap bitmap = null;

        for (int imageCount = 0; imageCount < images.size(); imageCount++) {
            Uri imageUri = images.get(imageCount);
            // Decoding is sampled toward 800×1200, and scaleBitmap then fits the result inside
            // those bounds, so the bitmap is never larger than the page.
            bitmap = FileUtils.decodeSampledBitmap(imageUri.getPath(), 800, 1200);
            bitmap = scaleBitmap(bitmap, 800, 1200);

            // Every page is 800×1200 whatever the image size; pageNumber gives the 1-based page
            // index.
            pageInfo = new PdfDocument.PageInfo.Builder(800, 1200, pageNumber).create();

            // create a new page from the PageInfo
            page = pdfDocument.startPage(pageInfo);

            // creates a canvas for writing on the page
            Canvas canvas = page.getCanvas();

            // Center the bitmap vertically and horizontally

            int x = (canvas.getWidth() - bitmap.getWidth()) / 2;
            // Centring example: an 800×600 bitmap on an 800×1200 page is drawn at x 0, y 300.
            int y = (canvas.getHeight() - bitmap.getHeight()) / 2;

            canvas.drawBitmap(bitmap, x, y, null);
            pdfDocument.finishPage(page);
            pageNumber++;
            // The bitmap is recycled only after finishPage, freeing its pixel memory before the
            // next image is decoded.
            bitmap.recycle();
        }
        // write the document content
        File dir = new File(FileUtils.getPdfDirectory());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file with the same name is overwritten: createNewFile leaves an existing file alone,
        // and FileOutputStream then truncates it.
        File file = new File(dir, fileName);
        String path = file.getAbsolutePath();

        FileOutputStream fileOutputStream = null;
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            pdfDocument.writeTo(fileOutputStream);
            pdfDocument.close();
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A null path tells onPostExecute that the save failed.
            path = null;
            // The error can come before either close above, so both are closed here as well.
            pdfDocument.close();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return path;

    }
    /**
     * Runs savePdf on a background thread while an indeterminate spinner dialog is shown, then
     * handles the resulting path or null on the main thread.
     */
    class SavePdfTask extends AsyncTask<Object, String, String> {
        private String fileName;
        /**
         * 1 opens the result and 2 shares it; any other value does neither. A failed save does
         * neither and says so.
         */
        private int action = -1;
        ProgressDialog progressDialog;
        SavePdfTask(int operationId, String fileName) {
            this.action = operationId;
            this.fileName = fileName;
        }

        @Override
        protected String doInBackground(Object... params) {
            // savedPath is written here on the background thread, so later menu taps reuse this
            // file. A failed save sets it to null, and the next tap asks for a name again.
            savedPath = savePdf(fileName);
            return savedPath;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // The spinner created in onPreExecute is closed before the result is handled.
            progressDialog.cancel();
            if (path == null) {
                Toast.makeText(getActivity(), R.string.err_msg_save, Toast.LENGTH_LONG).show();
            } else if (action == 1) {
                FileUtils.openPdf(getActivity(), path);
            } else if (action == 2) {
                FileUtils.sharePdf(getActivity(), path);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created and shown on the main thread before doInBackground starts, so
            // it is visible for the whole save.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Preparing PDF... ");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }
}
