/*
 * Binds the three views of a TwoGridHolder. The constructor finds each one by id in the row view
 * and stores it in the holder's field, and unbind clears those fields again.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private LightAppAdapter.TwoGridHolder target;

  public LightAppAdapter$TwoGridHolder_ViewBinding(LightAppAdapter.TwoGridHolder target,
      View source) {
    this.target = target;

    // The row view must contain rl_item as a RelativeLayout, or findRequiredViewAsType throws and
    // the quoted field name appears in the message.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LightAppAdapter.TwoGridHolder target = this.target;
    // A second unbind call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.titleTv = null;
    target.mImageView = null;
  }
}
