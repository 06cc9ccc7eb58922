/*
 * Binds GXHomeFragment's refresh layout, list and toolbar fields to their views by id, failing if
 * any view is missing or of the wrong type. unbind clears those fields and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.eldero.android.product.gxproject.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.GXHomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GXHomeFragment_ViewBinding implements Unbinder {
  private GXHomeFragment target;

  public GXHomeFragment_ViewBinding(GXHomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", GXHomeToolBar.class);
  }

  @Override
  public void unbind() {
    GXHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.toolbar = null;
  }
}
