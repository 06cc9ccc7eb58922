/*
 * Attaches the four row views of a DothingListActivityAdapter holder to its fields by looking each
 * one up by id in the inflated row and casting it to the declared widget type. unbind later drops
 * those references and may run only once per binding.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class DothingListActivityAdapter$InfoDothingHolder_ViewBinding implements Unbinder {
  private DothingListActivityAdapter.InfoDothingHolder target;

  public DothingListActivityAdapter$InfoDothingHolder_ViewBinding(DothingListActivityAdapter.InfoDothingHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails here if the id is missing or the view has another
    // type, and names the field in its message.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.txt_time_dept = Utils.findRequiredViewAsType(source, R.id.txt_time_dept, "field 'txt_time_dept'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  @Override
  public void unbind() {
    DothingListActivityAdapter.InfoDothingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.txt_time_dept = null;
    target.txt_title = null;
    target.txt_status = null;
  }
}
