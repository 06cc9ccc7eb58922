/*
 * Binds five views of a fragment, a WaterfallListView in place of a recycler view, a progress bar,
 * a no-data text, a top prompt message and a search row, and nulls them in unbind.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListStaggeredFragment_ViewBinding implements Unbinder {
  private InfoListStaggeredFragment target;

  public InfoListStaggeredFragment_ViewBinding(InfoListStaggeredFragment target, View source) {
    this.target = target;

    // The list lives under waterfall_list rather than info_rv, and no toolbar or refresh container
    // is looked up, so this layout differs from the other info list fragments.
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.waterfall_list, "field 'infoLv'", WaterfallListView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InfoListStaggeredFragment target = this.target;
    // A repeat unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLv = null;
    target.infoPb = null;
    target.nodataTv = null;
    target.listtopmessage = null;
    target.searchRl = null;
  }
}
