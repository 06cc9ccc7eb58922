/*
 * Changes how the status bar of an Activity window looks: its background colour, its icon contrast
 * and its translucency. setStatusBarColor removes the translucent flag before setting a colour and
 * then applies the icon mode. Window.setStatusBarColor needs API 21, and the light-status-bar flag
 * takes effect from API 23.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode. "light" means a light bar, so the icons are drawn dark.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color, boolean light) {
        Window window = activity.getWindow();
        // A translucent status bar would not show the colour, so that flag is removed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the status bar
        // background, and the colour has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarLightMode(activity, light);
    }

    public static void setColor(Activity activity, int color, boolean light) {
        setStatusBarColor(activity, color, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so the other system UI bits stay as they are; only the
        // light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    /**
     * Lets the content draw under a translucent status bar, or undoes it.
     */
    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's status_bar_height dimension by name; the method returns 0 when
        // no such resource is found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
