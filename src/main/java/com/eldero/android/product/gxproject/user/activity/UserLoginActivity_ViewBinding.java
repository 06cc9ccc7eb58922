/*
 * Binds UserLoginActivity's back icon, two header texts and pager to their views in the layout,
 * and clears those fields again in unbind.
 */
package com.eldero.android.product.gxproject.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view there has another type.
    target.topbar_left_iv = Utils.findRequiredViewAsType(source, R.id.topbar_left_iv, "field 'topbar_left_iv'", ImageView.class);
    target.txt_gr_login = Utils.findRequiredViewAsType(source, R.id.txt_gr_login, "field 'txt_gr_login'", TextView.class);
    target.txt_fr_login = Utils.findRequiredViewAsType(source, R.id.txt_fr_login, "field 'txt_fr_login'", TextView.class);
    target.vp_user_login = Utils.findRequiredViewAsType(source, R.id.vp_user_login, "field 'vp_user_login'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar_left_iv = null;
    target.txt_gr_login = null;
    target.txt_fr_login = null;
    target.vp_user_login = null;
  }
}
