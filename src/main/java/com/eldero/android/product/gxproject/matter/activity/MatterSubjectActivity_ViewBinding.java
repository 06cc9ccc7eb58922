/*
 * Connects MatterSubjectActivity to five views of its inflated layout. The constructor looks each
 * one up by id in source and casts it into the matching activity field, and unbind reverses this
 * by nulling those fields. Each view must exist with the expected type, since the required lookup
 * fails otherwise.
 */
package com.eldero.android.product.gxproject.matter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatterSubjectActivity_ViewBinding implements Unbinder {
  private MatterSubjectActivity target;

  /**
   * source must contain all five ids, because each lookup is required rather than optional.
   */
  public MatterSubjectActivity_ViewBinding(MatterSubjectActivity target, View source) {
    this.target = target;

    target.matter_mtopbar = Utils.findRequiredViewAsType(source, R.id.matter_mtopbar, "field 'matter_mtopbar'", mTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'homeRv'", RecyclerView.class);
    target.siri_button = Utils.findRequiredViewAsType(source, R.id.siri_button_white, "field 'siri_button'", ImageView.class);
    target.sliding_view = Utils.findRequiredViewAsType(source, R.id.sliding_view, "field 'sliding_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatterSubjectActivity target = this.target;
    // Because target was already cleared, a repeated unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matter_mtopbar = null;
    target.refreshLayout = null;
    target.homeRv = null;
    target.siri_button = null;
    target.sliding_view = null;
  }
}
