/*
 * Builds the picker's folder list in two ways. getDirectories asks the media store for every
 * image's file path and keeps the distinct parent folders. getImages and getPreviewImage read one
 * folder straight from the file system, keeping files whose guessed content type is an image, so a
 * folder's contents can differ from what the media store indexed.
 */
package com.pelvaro.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the folders that hold images, through the device's media store, and the images in a folder.
 */
public class GalleryUtils {

    /**
     * Each folder holding an image that the media store knows, sorted by folder name.
     */
    public static List<Directory> getDirectories(Context context) {
        Set<String> folders = new HashSet<>();
        // Only the DATA column, the file path, is asked for, with no filter or order, since
        // folders are gathered in a set and sorted afterwards.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // query gives null when no provider answers, and that yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The set drops repeats: ten images in one folder add its path once.
                folders.add(new File(cursor.getString(0)).getParent());
            }
            cursor.close();
        }
        List<Directory> directories = new ArrayList<>();
        for (String folder : folders) {
            Directory directory = new Directory();
            directory.setPath(folder);
            directories.add(directory);
        }
        Collections.sort(directories);
        return directories;
    }

    /**
     * The paths of the image files in the folder, sorted by name.
     */
    public static List<String> getImages(String folder) {
        List<String> images = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            // File's natural order compares whole paths, so within one folder this sorts by name,
            // case-sensitively on Android.
            Arrays.sort(files);
            for (File file : files) {
                // The type is guessed from the extension alone, e.g. tall.png gives image/png; the
                // file's bytes are never read.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (file.isFile() && type != null && type.startsWith("image/")) {
                    images.add(file.getAbsolutePath());
                }
            }
        }
        return images;
    }

    /**
     * The folder's first image, or null when it holds none.
     */
    public static String getPreviewImage(String folder) {
        List<String> images = getImages(folder);
        // Lists and sorts the whole folder just to take its first image.
        return images.isEmpty() ? null : images.get(0);
    }
}
