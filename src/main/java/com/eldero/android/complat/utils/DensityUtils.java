/*
 * Converts dp to pixels with the system display density, adding 0.5 before truncating so the
 * result rounds to the nearest pixel.
 */
package com.eldero.android.complat.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
