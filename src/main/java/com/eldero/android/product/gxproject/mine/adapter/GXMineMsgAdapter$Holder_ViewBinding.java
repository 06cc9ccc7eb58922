/*
 * Connects the six TextView fields of GXMineMsgAdapter.Holder to views in the inflated row, and
 * clears them again on unbind. The constructor looks up each view by id and casts it, and it fails
 * at once if a required view is missing. unbind nulls the fields and may run only once.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXMineMsgAdapter$Holder_ViewBinding implements Unbinder {
  private GXMineMsgAdapter.Holder target;

  public GXMineMsgAdapter$Holder_ViewBinding(GXMineMsgAdapter.Holder target, View source) {
    this.target = target;

    target.txt_user_msg = Utils.findRequiredViewAsType(source, R.id.txt_user_msg, "field 'txt_user_msg'", TextView.class);
    target.txt_favorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'txt_favorite'", TextView.class);
    target.txt_foot = Utils.findRequiredViewAsType(source, R.id.txt_foot, "field 'txt_foot'", TextView.class);
    target.txt_bill = Utils.findRequiredViewAsType(source, R.id.txt_bill, "field 'txt_bill'", TextView.class);
    target.txt_order = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txt_order'", TextView.class);
    target.txt_user_check = Utils.findRequiredViewAsType(source, R.id.txt_user_check, "field 'txt_user_check'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineMsgAdapter.Holder target = this.target;
    // The first call nulls the target, so a second call finds nothing to clear and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_user_msg = null;
    target.txt_favorite = null;
    target.txt_foot = null;
    target.txt_bill = null;
    target.txt_order = null;
    target.txt_user_check = null;
  }
}
