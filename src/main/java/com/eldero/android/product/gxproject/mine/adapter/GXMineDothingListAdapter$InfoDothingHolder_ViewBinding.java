/*
 * Fills the four view fields of an errand row holder from the row view by id: the container, the
 * time and department text, the title and the status. Unbind clears them again. The holder's bind
 * writes into these fields, so it must not run after unbind.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXMineDothingListAdapter$InfoDothingHolder_ViewBinding implements Unbinder {
  private GXMineDothingListAdapter.InfoDothingHolder target;

  public GXMineDothingListAdapter$InfoDothingHolder_ViewBinding(
      GXMineDothingListAdapter.InfoDothingHolder target, View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.txt_time_dept = Utils.findRequiredViewAsType(source, R.id.txt_time_dept, "field 'txt_time_dept'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // The status view exists only in the errand row layout, so this binding fails on the shared
    // consult/complaint layout.
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineDothingListAdapter.InfoDothingHolder target = this.target;
    // Clearing target here makes any later unbind hit the null check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.txt_time_dept = null;
    target.txt_title = null;
    target.txt_status = null;
  }
}
