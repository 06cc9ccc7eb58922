/*
 * Binds only the title text view of a row holder and nulls it on unbind; a second unbind throws.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OnlyTitleHolder target;

  public InfoListNewAdapter$OnlyTitleHolder_ViewBinding(InfoListNewAdapter.OnlyTitleHolder target, View source) {
    this.target = target;

    // Needs infolist_item_title to be a TextView; any other class or a missing id makes this
    // throw.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
