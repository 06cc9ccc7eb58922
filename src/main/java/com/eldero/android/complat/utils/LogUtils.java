/*
 * Sends debug-level log lines through android.util.Log, under a shared static tag unless a tag is
 * passed in.
 */
package com.eldero.android.complat.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Tag of the one-argument forms; LibraryInitializer sets it.
     */
    private static String tag = "LogUtils";

    public static void setTag(String name) {
        tag = name;
    }

    public static void log(String msg) {
        log(tag, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.d.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }
}
