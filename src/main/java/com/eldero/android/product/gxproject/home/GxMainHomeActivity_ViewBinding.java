/*
 * Connects the three view fields of GxMainHomeActivity to views looked up by id in a source view,
 * and clears them again on unbind.
 */
package com.eldero.android.product.gxproject.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GxMainHomeActivity_ViewBinding implements Unbinder {

    private GxMainHomeActivity target;

    public GxMainHomeActivity_ViewBinding(GxMainHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type, so the layout
        // must contain all three ids.
        target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", ProgressBar.class);
        target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
        target.home_fl = Utils.findRequiredViewAsType(source, R.id.home_fl, "field 'home_fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GxMainHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind finds null and throws instead of clearing
        // twice.
        this.target = null;

        target.homePb = null;
        target.reloadTv = null;
        target.home_fl = null;

    }

}
