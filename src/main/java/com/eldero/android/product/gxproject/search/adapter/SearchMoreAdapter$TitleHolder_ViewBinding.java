/*
 * Binds the single title text view of a SearchMoreAdapter.TitleHolder from id item_title and nulls
 * it on unbind. The holder reference is cleared first, so a second unbind throws.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchMoreAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SearchMoreAdapter.TitleHolder target;

  public SearchMoreAdapter$TitleHolder_ViewBinding(SearchMoreAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMoreAdapter.TitleHolder target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
