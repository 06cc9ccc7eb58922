package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtils {

    private static final long FAST_CLICK_MS = 500;

    private static long lastClick = Long.MIN_VALUE / 2;

    private static long lastDoubleClick = Long.MIN_VALUE / 2;

    /**
     * True when the previous accepted click was less than 500 ms ago; the caller then ignores
     * this one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < FAST_CLICK_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /**
     * True when the previous call was less than interval ms ago (a second press, e.g. of back
     * to exit).
     */
    public static boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean twice = now - lastDoubleClick < interval;
        lastDoubleClick = now;
        return twice;
    }
}
