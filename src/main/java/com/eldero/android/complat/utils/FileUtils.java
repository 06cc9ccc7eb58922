/*
 * Gathers storage helpers: app-private and shared public directory lookups, existence checks, a
 * stream copy and recursive delete. getFile reads the application Context from AppContextHolder,
 * so that holder must be initialised first. Every public-directory getter goes through
 * getPublicDir, which creates the directory as a side effect.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers. The directory getters take an Environment.DIRECTORY_* type and give the shared
 * public directory of that type, created when missing.
 */
public class FileUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A file in the app's own storage (the external files directory, else the internal one);
     * getFile("") is that directory itself.
     */
    public static File getFile(String path) {
        Context context = AppContextHolder.getContext();
        // getExternalFilesDir(null) returns null when external storage is unavailable, so the
        // internal files directory is the fallback.
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), path);
    }

    public static File getPublicDir(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        // The mkdirs result is ignored; it returns false for a directory that already exists,
        // which is fine here.
        dir.mkdirs();
        return dir;
    }

    public static File getDir(String type) {
        return getPublicDir(type);
    }

    public static String getPublicDirectory(String type) {
        return getPublicDir(type).getAbsolutePath();
    }

    public static String getStorageDir(String type) {
        return getPublicDirectory(type);
    }

    public static String getExternalDir(String type) {
        return getPublicDirectory(type);
    }

    public static String getSaveDir(String type) {
        return getPublicDirectory(type);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        // Creates the target's parent folders, so the target path must have a parent.
        target.getParentFile().mkdirs();
        // try-with-resources closes both streams even when the copy throws; an existing target is
        // overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies in 8 KB blocks until read returns -1; neither stream is closed here, so closing is
     * left to the caller.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles() is null for a plain file, so only directories recurse; the children go first
        // because delete() fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only this top entry's result is returned, but a child that could not be deleted leaves
        // the directory non-empty and makes this delete fail too.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null path returns false instead of throwing.
        return path != null && deleteFile(new File(path));
    }
}
