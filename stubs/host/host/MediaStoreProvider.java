/*
 * Stand-in for the device's media store, which no provider answers under Robolectric: registered for
 * the authority "media", it answers an images query with the image files under external storage.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;

public class MediaStoreProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike the device's media store, this stub ignores the uri, selection, its arguments and
        // sort order, listing every image file under external storage in directory order; columns
        // other than DATA stay null.
        MatrixCursor cursor = new MatrixCursor(projection);
        addImages(Environment.getExternalStorageDirectory(), cursor, projection);
        return cursor;
    }

    private static void addImages(File folder, MatrixCursor cursor, String[] projection) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                addImages(file, cursor, projection);
            } else if (type != null && type.startsWith("image/")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? file.getAbsolutePath() : null;
                }
                cursor.addRow(row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
