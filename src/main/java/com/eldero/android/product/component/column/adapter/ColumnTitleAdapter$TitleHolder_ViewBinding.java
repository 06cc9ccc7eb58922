/*
 * Connects TitleHolder's two TextView fields to views in the item layout by id. It fails at once
 * if either view is missing or has the wrong type, and unbind clears both again.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnTitleAdapter.TitleHolder holder;

  public ColumnTitleAdapter$TitleHolder_ViewBinding(ColumnTitleAdapter.TitleHolder target, View source) {
    this.holder = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.appMore = Utils.findRequiredViewAsType(source, R.id.tx_apps_more, "field 'appMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnTitleAdapter.TitleHolder holder = this.holder;
    if (holder == null) {
      // unbind may run only once per binding; a second call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.titleTv = null;
    holder.appMore = null;
  }
}
