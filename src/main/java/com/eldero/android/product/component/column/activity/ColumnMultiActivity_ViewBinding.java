/*
 * Binds ColumnMultiActivity's top bar field to the view with id top_toolbar in source and clears
 * it in unbind(), which may run only once.
 */
package com.eldero.android.product.component.column.activity;

import android.view.View;
import com.eldero.android.complat.widget.JmTopBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnMultiActivity_ViewBinding implements Unbinder {
  private ColumnMultiActivity target;

  public ColumnMultiActivity_ViewBinding(ColumnMultiActivity target, View source) {
    this.target = target;

    // Throws at bind time if top_toolbar is missing or is not a JmTopBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    ColumnMultiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
