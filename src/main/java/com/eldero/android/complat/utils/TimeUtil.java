/*
 * Turns epoch milliseconds into date text in the device's default time zone, using a new
 * SimpleDateFormat with the Chinese locale on each call; formatTimestamp gives exactly the same
 * text as formatTime.
 */
package com.eldero.android.complat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond times as display text.
 */
public class TimeUtil {

    /**
     * A fresh formatter per call means no SimpleDateFormat state is shared between callers.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        // For example, 0 ms in a UTC+8 zone gives 1970-01-01 08:00.
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }
}
