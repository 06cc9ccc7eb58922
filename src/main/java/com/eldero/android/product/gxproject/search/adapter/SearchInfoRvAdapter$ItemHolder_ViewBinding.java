/*
 * Binds the title and icon of a SearchInfoRvAdapter.ItemHolder by id and clears both again on
 * unbind. unbind may run only once, because the holder reference is nulled before the fields.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchInfoRvAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SearchInfoRvAdapter.ItemHolder target;

  public SearchInfoRvAdapter$ItemHolder_ViewBinding(SearchInfoRvAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // The titleTv field is read from id item_title, the same id the matter row uses for its own
    // title view.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
    target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchInfoRvAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.item_icon = null;
  }
}
