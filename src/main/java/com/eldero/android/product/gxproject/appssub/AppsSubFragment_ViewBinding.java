/*
 * Looks up the fragment's five views by id in the given root view and assigns them to its fields.
 * findRequiredViewAsType throws when a view is missing or has another type, while line is taken as
 * a plain View. unbind clears the stored target before nulling each field, so a second call throws
 * IllegalStateException and the fields must not be used afterwards.
 */
package com.eldero.android.product.gxproject.appssub;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppsSubFragment_ViewBinding implements Unbinder {
  private AppsSubFragment target;

  public AppsSubFragment_ViewBinding(AppsSubFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.tl_all_apps = Utils.findRequiredViewAsType(source, R.id.tl_all_apps, "field 'tl_all_apps'", TabLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.home_nodata_tv = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'home_nodata_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppsSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.tl_all_apps = null;
    target.line = null;
    target.home_nodata_tv = null;
  }
}
