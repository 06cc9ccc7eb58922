/*
 * Sets ColumnLevelFragment's columnRv to the RecyclerView with id column_rv in source, throwing if
 * it is absent, and clears it in unbind().
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnLevelFragment_ViewBinding implements Unbinder {
  private ColumnLevelFragment target;

  public ColumnLevelFragment_ViewBinding(ColumnLevelFragment target, View source) {
    this.target = target;

    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColumnLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind() throw above. The view field is then
    // cleared through the local copy.
    this.target = null;

    target.columnRv = null;
  }
}
