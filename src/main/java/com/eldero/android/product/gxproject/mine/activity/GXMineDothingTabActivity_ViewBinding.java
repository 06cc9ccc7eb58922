/*
 * Binds the toolbar, both tab texts and the ViewPager of GXMineDothingTabActivity from an inflated
 * view and nulls them on unbind. Lookups use findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class GXMineDothingTabActivity_ViewBinding implements Unbinder {
    private GXMineDothingTabActivity target;

    public GXMineDothingTabActivity_ViewBinding(GXMineDothingTabActivity target, View source) {
        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.txt_tab_left = Utils.findRequiredViewAsType(source, R.id.txt_tab_left, "field 'txt_tab_left'", TextView.class);
        target.txt_tab_right = Utils.findRequiredViewAsType(source, R.id.txt_tab_right, "field 'txt_tab_right'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The field is read and then nulled, so a second unbind throws IllegalStateException.
        GXMineDothingTabActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopToolBar = null;
        target.txt_tab_left = null;
        target.txt_tab_right = null;
        target.viewpager = null;
    }
}
