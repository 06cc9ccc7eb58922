/*
 * Binds HomeFragment's refresh layout, RecyclerView and toolbar fields to views found by id in the
 * given root, and clears them again on unbind. Each lookup is required and typed, so a missing or
 * mismatched view fails at construction. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.eldero.android.product.component.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.GXHomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {

  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", GXHomeToolBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any repeated unbind fails the check above.
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.toolbar = null;
  }
}
