/*
 * Wraps a SharedPreferences file reached through AppContextHolder's Context, and each getInstance
 * call makes a new wrapper over the named file. Values should be read back with a default of the
 * same type they were stored as, because SharedPreferences throws ClassCastException when the
 * stored type and the requested type differ.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences by name (getInstance() is the app's default file). put stores a value by its
 * type: String, Boolean, Integer, Long or Float; anything else as its text.
 */
public class PreferenceHelper {

    private final SharedPreferences sp;

    private PreferenceHelper(SharedPreferences sp) {
        this.sp = sp;
    }

    public static PreferenceHelper getInstance() {
        return new PreferenceHelper(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()));
    }

    public static PreferenceHelper getInstance(String spName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return new PreferenceHelper(AppContextHolder.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Reads the key as the type of defValue.
     */
    public Object get(String key, Object defValue) {
        // The default's runtime type picks the getter. For example, get("n", 0) reads an int and
        // get("n", 0L) reads a long, and the two are not interchangeable.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other type, null included, is read as a String; a non-null default is turned into
        // its text first.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value becomes putString(key, null), which SharedPreferences treats as
            // removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() writes to disk asynchronously, but the in-memory map updates at once, so an
        // immediate read sees the new value.
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
