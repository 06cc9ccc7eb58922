/*
 * Binds the toolbar and the RecyclerView of GxMineHomeActivity into its fields by id, and clears
 * both on unbind.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class GxMineHomeActivity_ViewBinding implements Unbinder {
  private GxMineHomeActivity target;

  public GxMineHomeActivity_ViewBinding(GxMineHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mineRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GxMineHomeActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.mineRv = null;
  }
}
