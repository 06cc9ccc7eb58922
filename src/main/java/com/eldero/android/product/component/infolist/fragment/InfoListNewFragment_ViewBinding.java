/*
 * Binds the same seven views as the banner fragment's binding, with the same ids and types but in
 * a different order; the order has no effect because each lookup stands alone. unbind nulls the
 * fields in that same order.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewFragment_ViewBinding implements Unbinder {
  private InfoListNewFragment target;

  public InfoListNewFragment_ViewBinding(InfoListNewFragment target, View source) {
    this.target = target;

    // Each call throws if the id is missing under source or names a view of another class, so a
    // layout for this fragment must hold all seven ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InfoListNewFragment target = this.target;
    // A second unbind throws here, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.infoRv = null;
    target.infoPb = null;
    target.nodataTv = null;
    target.listtopmessage = null;
    target.mHomeToolBar = null;
    target.searchRl = null;
  }
}
