/*
 * Deletes every entry inside the internal and external cache directories but keeps the directories
 * themselves.
 */
package com.eldero.android.complat.cache;

import android.content.Context;

import com.eldero.android.complat.utils.FileUtils;

import java.io.File;

/**
 * Empties the app's cache directories (internal and external), image cache included.
 */
public class CacheCleaner {

    public static void clear(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        // getExternalCacheDir can be null when external storage is unavailable, and listFiles
        // returns null when a directory cannot be read. Both cases are skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
    }
}
