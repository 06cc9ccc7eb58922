/*
 * Binds ColumnInfoListFragment's list, progress bar, no-data text and HomeToolBar fields by id
 * from source. The first three use the same ids as CardInfoListFragment's binding; the fourth uses
 * toolbar.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnInfoListFragment_ViewBinding implements Unbinder {
  private ColumnInfoListFragment target;

  public ColumnInfoListFragment_ViewBinding(ColumnInfoListFragment target, View source) {
    this.target = target;

    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    // The view with id toolbar must be a HomeToolBar; any other type under that id throws here.
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
  }

  @Override
  public void unbind() {
    ColumnInfoListFragment target = this.target;
    // unbind() may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLv = null;
    target.infoPb = null;
    target.nodataTv = null;
    target.mHomeToolBar = null;
  }
}
