/*
 * Binds the five view fields of AppSubjectFragment from its inflated layout and clears them again
 * later. The constructor looks up each view by id through ButterKnife's findRequiredViewAsType,
 * which fails when a view is missing or has a different type. unbind sets every field to null and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.gxproject.appsubject.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppSubjectFragment_ViewBinding implements Unbinder {
  private AppSubjectFragment target;

  public AppSubjectFragment_ViewBinding(AppSubjectFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.home_progressbar = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'home_progressbar'", ProgressBar.class);
    target.home_nodata_tv = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'home_nodata_tv'", TextView.class);
    target.siri_button = Utils.findRequiredViewAsType(source, R.id.siri_button_white, "field 'siri_button'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppSubjectFragment target = this.target;
    // The target field doubles as the flag that records whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.home_progressbar = null;
    target.home_nodata_tv = null;
    target.siri_button = null;
  }
}
