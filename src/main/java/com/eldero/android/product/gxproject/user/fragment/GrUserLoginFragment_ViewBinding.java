/*
 * Attaches GrUserLoginFragment's six view fields to views found under an inflated root, and
 * detaches them later. The constructor stores the fragment as target and assigns each field from a
 * typed lookup by id. unbind nulls the target and each field, and throws if called a second time.
 */
package com.eldero.android.product.gxproject.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;

public class GrUserLoginFragment_ViewBinding implements Unbinder {
  private GrUserLoginFragment target;

  /**
   * A lookup throws when an id is missing under source or has the wrong view type, and the quoted
   * field name is used in that error text. So source must contain every one of these ids.
   */
  public GrUserLoginFragment_ViewBinding(GrUserLoginFragment target, View source) {
    this.target = target;

    target.user_login_name = Utils.findRequiredViewAsType(source, R.id.user_login_name, "field 'user_login_name'", JmEditText.class);
    target.user_login_password = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'user_login_password'", JmEditText.class);
    target.img_pwd_lock = Utils.findRequiredViewAsType(source, R.id.img_pwd_lock, "field 'img_pwd_lock'", ImageView.class);
    target.user_login_btn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'user_login_btn'", Button.class);
    target.user_register_btn = Utils.findRequiredViewAsType(source, R.id.user_register_btn, "field 'user_register_btn'", TextView.class);
    target.user_updatepass_txt = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'user_updatepass_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and clearing this.target before the field writes is what makes a
    // repeated call fail with "Bindings already cleared." rather than run again.
    GrUserLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the fragment keeps no references to these views, and reads of these fields
    // return null.
    target.user_login_name = null;
    target.user_login_password = null;
    target.img_pwd_lock = null;
    target.user_login_btn = null;
    target.user_register_btn = null;
    target.user_updatepass_txt = null;
  }
}
