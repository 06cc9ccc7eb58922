/*
 * Shows one toast at a time through the held application context. Every public variant ends in the
 * private show. When called off the main thread, show posts itself to the main looper; on the main
 * thread it cancels the kept toast and then creates and shows a new one. The Short, Toast and
 * Message variants all give the same short toast, and showLong is the only long one.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the shown one. Safe to call from any thread.
 */
public class ToastUtils {

    /**
     * Holds the last toast made by show; it is null before the first show and again after cancel
     * has run.
     */
    private static Toast toast;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static void show(CharSequence text, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the same text and duration are queued for the main looper and
            // this call returns at once, so the toast appears later.
            handler.post(() -> show(text, duration));
            return;
        }
        cancel();
        toast = Toast.makeText(AppContextHolder.getContext(), text, duration);
        toast.show();
    }

    private static CharSequence text(int resId) {
        // getText keeps the styling spans of the string resource, which getString would drop.
        return AppContextHolder.getContext().getText(resId);
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showMessageRes(int resId) {
        show(resId);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
