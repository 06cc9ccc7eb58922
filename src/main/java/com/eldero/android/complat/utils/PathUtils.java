/*
 * Returns the absolute path of a shared public directory type, creating the directory when it is
 * missing.
 */
package com.eldero.android.complat.utils;

public class PathUtils {

    public static String getPublicDirPath(String type) {
        return FileUtils.getPublicDirectory(type);
    }
}
