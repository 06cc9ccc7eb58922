/*
 * Fills ColumnDragDialogFragment's RecyclerView and close-icon fields with views looked up by id
 * in source and cast to their types, then nulls both in unbind().
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnDragDialogFragment_ViewBinding implements Unbinder {
  private ColumnDragDialogFragment target;

  public ColumnDragDialogFragment_ViewBinding(ColumnDragDialogFragment target, View source) {
    this.target = target;

    // If either id is missing or has the wrong type, binding throws with the field name in the
    // message.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.manager_close_iv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'manager_close_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColumnDragDialogFragment target = this.target;
    // unbind() works once: target is nulled right after this check, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.manager_close_iv = null;
  }
}
