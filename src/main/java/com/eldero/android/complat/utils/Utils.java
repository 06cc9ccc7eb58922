/*
 * Passes on the Application instance held by AppContextHolder.
 */
package com.eldero.android.complat.utils;

import android.app.Application;

public class Utils {

    public static Application getApp() {
        return AppContextHolder.getApp();
    }
}
