/*
 * Binds the five views ColumnScrollFragment uses (a more icon, a divider line, a TabLayout, a
 * ViewPager and a HomeToolBar) by id from source, and nulls them all in unbind().
 */
package com.eldero.android.product.component.column.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.eldero.android.product.widget.HomeToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnScrollFragment_ViewBinding implements Unbinder {
  private ColumnScrollFragment target;

  public ColumnScrollFragment_ViewBinding(ColumnScrollFragment target, View source) {
    this.target = target;

    target.moreIv = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreIv'", ImageView.class);
    // lineView is looked up as a plain View, so any view type with id column_line passes the type
    // check.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.column_line, "field 'lineView'", View.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
  }

  @Override
  public void unbind() {
    ColumnScrollFragment target = this.target;
    // Guards against a second unbind(): target is nulled right after, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreIv = null;
    target.lineView = null;
    target.columnTl = null;
    target.columnVp = null;
    target.mHomeToolBar = null;
  }
}
