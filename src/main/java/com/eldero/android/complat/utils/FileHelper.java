/*
 * Reports file and directory sizes and wraps path-to-File conversion and existence checks, with
 * deletion handed to FileUtils.
 */
package com.eldero.android.complat.utils;

import java.io.File;

public class FileHelper {

    /**
     * Size of a file, or of a directory with everything in it; -1 when it does not exist.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? size(file) : -1;
    }

    private static long size(File file) {
        // listFiles() returns null for a plain file, which ends the recursion with that file's own
        // length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            // Sizes add up through every nested level; an empty directory counts as 0.
            total += size(child);
        }
        return total;
    }

    public static File getFileByPath(String path) {
        return path == null ? null : new File(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(File file) {
        return FileUtils.deleteFile(file);
    }
}
