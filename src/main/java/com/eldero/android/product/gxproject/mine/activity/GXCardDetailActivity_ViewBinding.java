/*
 * Connects the card detail activity's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor assigns every field once; unbind releases them and
 * may run only once per binding.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class GXCardDetailActivity_ViewBinding implements Unbinder {
  private GXCardDetailActivity target;

  public GXCardDetailActivity_ViewBinding(GXCardDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view is not of the requested type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
    target.txt_card_name = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txt_card_name'", TextView.class);
    target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", TextView.class);
    target.card_end_time = Utils.findRequiredViewAsType(source, R.id.card_end_time, "field 'card_end_time'", TextView.class);
    target.card_detail_rl = Utils.findRequiredViewAsType(source, R.id.card_detail_rl, "field 'card_detail_rl'", RelativeLayout.class);
    target.card_holder_name = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'card_holder_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GXCardDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views after unbinding.
    target.mTopToolBar = null;
    target.txt_card_name = null;
    target.card_number = null;
    target.card_end_time = null;
    target.card_detail_rl = null;
    target.card_holder_name = null;
  }
}
