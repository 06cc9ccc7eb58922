/*
 * Binds GXMineFragment's list and top bar from its inflated view, and clears both fields on
 * unbind.
 */
package com.eldero.android.product.gxproject.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class GXMineFragment_ViewBinding implements Unbinder {

  private GXMineFragment target;

  public GXMineFragment_ViewBinding(GXMineFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the layout lacks the id or the view
    // has a different type.
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mineRv'", RecyclerView.class);
    target.mine_topbar = Utils.findRequiredViewAsType(source, R.id.mine_topbar, "field 'mine_topbar'", mTopBar.class);
  }

  @Override
  public void unbind() {
    GXMineFragment target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.mine_topbar = null;
  }
}
