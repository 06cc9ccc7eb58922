package com.eldero.android.complat.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application, set by BaseApplication, for code that has no Context of its own.
 */
public class AppContextHolder {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }
}
