/*
 * Binds the top_toolbar view into WrapFragmentActivity.mTopToolBar on construction, throwing if
 * the view is missing or of another type. unbind clears that field, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.eldero.android.product.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class WrapFragmentActivity_ViewBinding implements Unbinder {
    private WrapFragmentActivity target;

    public WrapFragmentActivity_ViewBinding(WrapFragmentActivity target, View source) {
        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
    }

    @Override
    public void unbind() {
        WrapFragmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolBar = null;
    }
}
