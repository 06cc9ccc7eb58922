/*
 * Binds GXDothingListFragment's refresh layout and list from its inflated view, and clears both
 * fields on unbind.
 */
package com.eldero.android.product.gxproject.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GXDothingListFragment_ViewBinding implements Unbinder {

  private GXDothingListFragment target;

  public GXDothingListFragment_ViewBinding(GXDothingListFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has a
    // different type.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GXDothingListFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
