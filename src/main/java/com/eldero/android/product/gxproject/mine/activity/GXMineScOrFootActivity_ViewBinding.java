/*
 * Binds the four views of GXMineScOrFootActivity into its fields by id from a source view, and
 * clears them again on unbind.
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

public class GXMineScOrFootActivity_ViewBinding implements Unbinder {
  private GXMineScOrFootActivity target;

  public GXMineScOrFootActivity_ViewBinding(GXMineScOrFootActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineScOrFootActivity target = this.target;
    // A second unbind fails fast, because the first call nulls target before it clears the fields,
    // so each binding can be used once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.refresh_layout = null;
    target.rv_list = null;
    target.info_nodata_tv = null;
  }
}
