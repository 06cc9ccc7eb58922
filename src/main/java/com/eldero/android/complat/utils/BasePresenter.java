package com.eldero.android.complat.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static file helpers of the jssdk plugins.
 */
public class BasePresenter {

    /**
     * The file behind a file:// or content:// Uri. A content Uri with no file path is copied into
     * the cache directory. Null when it cannot be read.
     */
    public static File uriToFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
        } catch (IllegalArgumentException e) {
            // The provider has no _data column: copy the content below.
        }
        File file = new File(context.getCacheDir(), new File(String.valueOf(uri.getLastPathSegment())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            FileUtils.copy(in, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static File getFilePath(Context context, Uri uri) {
        return uriToFile(context, uri);
    }

    public static boolean copyFile(String from, String to) {
        return FileUtils.copyFile(from, to);
    }

    public static long fileLength(File file) {
        return file.length();
    }

    public static boolean isFileExists(String path) {
        return FileUtils.isFileExists(path);
    }
}
