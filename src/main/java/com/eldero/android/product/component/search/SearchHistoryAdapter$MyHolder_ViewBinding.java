/*
 * Binds the two views of a history row, the keyword text and the delete icon, into
 * SearchHistoryAdapter.MyHolder, and nulls them on unbind. A missing id or a wrong view type
 * throws, and a second unbind throws IllegalStateException because target is already null.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchHistoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.MyHolder target;

  public SearchHistoryAdapter$MyHolder_ViewBinding(SearchHistoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_history_tv, "field 'titleTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.item_delete_iv, "field 'deleteTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.deleteTv = null;
  }
}
