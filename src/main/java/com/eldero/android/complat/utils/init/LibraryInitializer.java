package com.eldero.android.complat.utils.init;

import com.eldero.android.complat.utils.LogUtils;

/**
 * Sets up the library before the application context is held; the name becomes the log tag.
 */
public class LibraryInitializer {

    public void init(String name) {
        LogUtils.setTag(name);
    }
}
