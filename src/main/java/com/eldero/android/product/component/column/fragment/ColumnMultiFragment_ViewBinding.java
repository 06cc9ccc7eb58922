/*
 * Binds ColumnMultiFragment's list, progress bar and no-data text fields to views in source by id,
 * checking each view's type, and clears all three in unbind().
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnMultiFragment_ViewBinding implements Unbinder {
  private ColumnMultiFragment target;

  public ColumnMultiFragment_ViewBinding(ColumnMultiFragment target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing or mistyped view throws, leaving the later
    // fields unset.
    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
    target.columnPb = Utils.findRequiredViewAsType(source, R.id.column_progressbar, "field 'columnPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.column_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnMultiFragment target = this.target;
    // target is cleared only after the check above, so a second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnRv = null;
    target.columnPb = null;
    target.nodataTv = null;
  }
}
