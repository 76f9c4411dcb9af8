/*
 * Static helpers around one folder, ImageToPDF under external storage. They list its files and
 * format a file's date and size for display. They name new PDFs after the current time and start
 * view or send intents carrying a file URI with the PDF type. They also decode images at a reduced
 * size for display.
 */
package com.pelvaro.imagepdfconverter.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The PDF folder on external storage, its files, and the intents that open or share one of them.
 */
public class FileUtils {
    private static final String PDF_TYPE = "application/pdf";

    public static String getPdfDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "ImageToPDF").getAbsolutePath();
    }

    /**
     * The files in the PDF folder, newest first; an empty list when the folder does not exist.
     */
    public static List<File> listPdfFiles() {
        List<File> files = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] all = new File(getPdfDirectory()).listFiles();
        if (all != null) {
            for (File file : all) {
                // Subfolders are skipped, but any kind of file is kept, not only PDFs.
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        // Comparing b to a puts larger timestamps first; files with equal times keep their listing
        // order, because the sort is stable.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    public static String formatModifiedDate(File file) {
        // The month name and digits follow the device locale, so the same file shows differently
        // on differently set devices.
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    public static String formatFileSize(File file) {
        long size = file.length();
        // Units are binary: 2048 bytes gives 2048/1024 = 2.0 KB, and 1536000 bytes gives
        // 1536000/1048576 ≈ 1.46, shown as 1.5 MB.
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f KB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1f MB", size / (1024f * 1024f));
    }

    public static void openPdf(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), PDF_TYPE);
        // startActivity throws ActivityNotFoundException when no installed app takes the intent;
        // nothing here catches it.
        context.startActivity(intent);
    }

    public static void openPdf(Context context, String path) {
        openPdf(context, new File(path));
    }

    public static void sharePdf(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(PDF_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(intent);
    }

    public static String generatePdfFileName() {
        // Locale.US keeps the digits ASCII on every device. A save at 14:05:09 ends in
        // _140509.pdf, so two saves in the same second get the same name.
        return "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".pdf";
    }

    /**
     * Decodes the image at the largest power-of-two reduction that still keeps it at least
     * reqWidth x reqHeight, so large photos are not decoded whole.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For a 4000x3000 photo and a 1000x700 request: 2000x1500 passes, giving 2; 1000x750
        // passes, giving 4; 500x375 fails, so the decode is 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file is not a decodable image.
        return BitmapFactory.decodeFile(path, options);
    }
}
