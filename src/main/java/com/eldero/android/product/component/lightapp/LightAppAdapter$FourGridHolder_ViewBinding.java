/*
 * Binds the three views of a FourGridHolder. The constructor finds each one by id in the row view
 * and stores it in the holder's field, and unbind clears those fields again.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private LightAppAdapter.FourGridHolder target;

  public LightAppAdapter$FourGridHolder_ViewBinding(LightAppAdapter.FourGridHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LightAppAdapter.FourGridHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.titleTv = null;
    target.mImageView = null;
  }
}
