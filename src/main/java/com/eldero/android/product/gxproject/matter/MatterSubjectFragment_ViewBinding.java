/*
 * Assigns the fragment's three bound fields by looking up their ids in source; a missing view or
 * one of the wrong type makes the lookup fail. unbind nulls the fields and throws if called a
 * second time.
 */
package com.eldero.android.product.gxproject.matter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatterSubjectFragment_ViewBinding implements Unbinder {
  private MatterSubjectFragment target;

  public MatterSubjectFragment_ViewBinding(MatterSubjectFragment target, View source) {
    this.target = target;

    target.matter_mtopbar = Utils.findRequiredViewAsType(source, R.id.matter_mtopbar, "field 'matter_mtopbar'", mTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'homeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatterSubjectFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matter_mtopbar = null;
    target.refreshLayout = null;
    target.homeRv = null;
  }
}
