/*
 * Connects a TitleAdapter.TitleHolder to its row views in the Butter Knife style: the constructor
 * looks up the title and right-hand label TextViews by id and stores them on the holder, and
 * unbind() clears those fields once, throwing if called a second time.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private TitleAdapter.TitleHolder target;

  public TitleAdapter$TitleHolder_ViewBinding(TitleAdapter.TitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.appMore = Utils.findRequiredViewAsType(source, R.id.tx_apps_more, "field 'appMore'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.appMore = null;
  }
}
