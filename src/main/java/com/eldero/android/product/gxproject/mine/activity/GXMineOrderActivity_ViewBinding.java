/*
 * Binds the toolbar, order list and no-data text of GXMineOrderActivity from an inflated view and
 * nulls them on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class GXMineOrderActivity_ViewBinding implements Unbinder {
  private GXMineOrderActivity target;

  public GXMineOrderActivity_ViewBinding(GXMineOrderActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineOrderActivity target = this.target;
    // Nulling the stored target first means a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.orderRv = null;
    target.info_nodata_tv = null;
  }
}
