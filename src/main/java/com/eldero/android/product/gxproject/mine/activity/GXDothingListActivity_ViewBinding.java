/*
 * Binds the four view fields of GXDothingListActivity from an inflated view and clears them again
 * on unbind. The constructor looks up each field by id with findRequiredViewAsType, which fails if
 * the view is absent or has another type. unbind may run once only.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GXDothingListActivity_ViewBinding implements Unbinder {
    private GXDothingListActivity target;

    public GXDothingListActivity_ViewBinding(GXDothingListActivity target, View source) {
        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled first, so a second unbind call finds null and
        // throws instead of clearing twice.
        GXDothingListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopToolBar = null;
        target.refresh_layout = null;
        target.rv_list = null;
        target.info_nodata_tv = null;
    }
}
