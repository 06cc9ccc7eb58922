/*
 * Connects a complaint row holder's container, time and title fields to the views with matching
 * ids in the row view. Unbind nulls those fields again and may run only once.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXMineDothingListAdapter$InfoComplainHolder_ViewBinding implements Unbinder {
  private GXMineDothingListAdapter.InfoComplainHolder target;

  public GXMineDothingListAdapter$InfoComplainHolder_ViewBinding(
      GXMineDothingListAdapter.InfoComplainHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row lacks the id or the view has a different class, so the row
    // layout must contain all three views.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineDothingListAdapter.InfoComplainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.txt_time = null;
    target.txt_title = null;
  }
}
