/*
 * Connects the five TitleHolder fields to views found by id in the item layout: a title text, a
 * title image, two "more" texts and the TextView held in column_titile_iv. Each view is required
 * and checked for its type. unbind clears all five fields and drops the holder reference.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnTitleNewAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnTitleNewAdapter.TitleHolder holder;

  public ColumnTitleNewAdapter$TitleHolder_ViewBinding(ColumnTitleNewAdapter.TitleHolder target, View source) {
    this.holder = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.column_title_iv, "field 'titleIv'", ImageView.class);
    target.appMore = Utils.findRequiredViewAsType(source, R.id.tx_apps_more, "field 'appMore'", TextView.class);
    target.column_titile_iv = Utils.findRequiredViewAsType(source, R.id.column_titile_iv, "field 'column_titile_iv'", TextView.class);
    target.tx_apps_more_with_image = Utils.findRequiredViewAsType(source, R.id.tx_apps_more_with_image, "field 'tx_apps_more_with_image'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnTitleNewAdapter.TitleHolder holder = this.holder;
    if (holder == null) {
      // Reached when unbind is called a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.titleTv = null;
    holder.titleIv = null;
    holder.appMore = null;
    holder.column_titile_iv = null;
    holder.tx_apps_more_with_image = null;
  }
}
