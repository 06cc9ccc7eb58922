/*
 * Binds the keyword text view and the clickable row layout of a SearchKeysAdapter.KeyHolder by id.
 * On unbind it nulls both fields after clearing the holder reference, so only the first unbind
 * succeeds.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchKeysAdapter$KeyHolder_ViewBinding implements Unbinder {
  private SearchKeysAdapter.KeyHolder target;

  public SearchKeysAdapter$KeyHolder_ViewBinding(SearchKeysAdapter.KeyHolder target, View source) {
    this.target = target;

    // The field titleTv is looked up under id txt_key; a missing id or a wrong view class throws
    // here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'titleTv'", TextView.class);
    target.search_item_rl = Utils.findRequiredViewAsType(source, R.id.search_item_rl, "field 'search_item_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchKeysAdapter.KeyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.search_item_rl = null;
  }
}
