package com.dravelin.CTID.utilty;

import android.content.Context;

/**
 * Small key-value store of the face SDK, kept in its own shared preferences.
 */
public class StorageUtil {
    private static final String NAME = "CTID_storage";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
