/*
 * On process start, runs LibraryInitializer with "complat", then stores this Application in
 * AppContextHolder for later context lookups.
 */
package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.complat.utils.init.LibraryInitializer;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new LibraryInitializer().init("complat");
        AppContextHolder.init(BaseApplication.this);
    }
}
