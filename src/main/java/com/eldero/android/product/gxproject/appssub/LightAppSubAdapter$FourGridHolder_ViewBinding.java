/*
 * Looks up the five view fields of a FourGridHolder by id in the given source view when
 * constructed, using findRequiredViewAsType, and sets them back to null in unbind.
 */
package com.eldero.android.product.gxproject.appssub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppSubAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private LightAppSubAdapter.FourGridHolder target;

  public LightAppSubAdapter$FourGridHolder_ViewBinding(LightAppSubAdapter.FourGridHolder target,
      View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.ll_app_sub = Utils.findRequiredViewAsType(source, R.id.ll_app_sub, "field 'll_app_sub'", LinearLayout.class);
    target.txt_app_sub = Utils.findRequiredViewAsType(source, R.id.txt_app_sub, "field 'txt_app_sub'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind finds it null and
    // throws IllegalStateException.
    LightAppSubAdapter.FourGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.titleTv = null;
    target.mImageView = null;
    target.ll_app_sub = null;
    target.txt_app_sub = null;
  }
}
