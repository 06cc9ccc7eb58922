/*
 * Connects InfoListFragment's five bound view fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

public class InfoListFragment_ViewBinding implements Unbinder {
  private InfoListFragment target;

  /**
   * Each lookup is required and cast to the field's type, so a missing id or a wrong view class
   * fails here instead of later.
   */
  public InfoListFragment_ViewBinding(InfoListFragment target, View source) {
    this.target = target;

    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so that it no longer holds the old view hierarchy.
    target.infoLv = null;
    target.searchRl = null;
    target.listtopmessage = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
