/*
 * Connects UserInfoActivity's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each id in the given source view and assigns the result directly
 * into the activity's fields, so those fields must stay non-private. unbind reverses this by
 * nulling every one of those fields, and can run only once per binding object.
 */
package com.eldero.android.product.gxproject.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private UserInfoActivity target;

  /**
   * source is the root view that is searched, and every id below must exist under it.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here at bind time rather than later.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
    target.rl_gr = Utils.findRequiredViewAsType(source, R.id.rl_gr, "field 'rl_gr'", RelativeLayout.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.user_login_name = Utils.findRequiredViewAsType(source, R.id.user_login_name, "field 'user_login_name'", TextView.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
    target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", TextView.class);
    target.ali_auth = Utils.findRequiredViewAsType(source, R.id.ali_auth, "field 'ali_auth'", TextView.class);
    target.wechat_auth = Utils.findRequiredViewAsType(source, R.id.wechat_auth, "field 'wechat_auth'", TextView.class);
    target.user_login_out = Utils.findRequiredViewAsType(source, R.id.user_login_out, "field 'user_login_out'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
    target.txt_03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt_03'", TextView.class);
    target.txt_04 = Utils.findRequiredViewAsType(source, R.id.txt_04, "field 'txt_04'", TextView.class);
    target.txt_05 = Utils.findRequiredViewAsType(source, R.id.txt_05, "field 'txt_05'", TextView.class);
    target.txt_06 = Utils.findRequiredViewAsType(source, R.id.txt_06, "field 'txt_06'", TextView.class);
    target.txt_07 = Utils.findRequiredViewAsType(source, R.id.txt_07, "field 'txt_07'", TextView.class);
    target.txt_08 = Utils.findRequiredViewAsType(source, R.id.txt_08, "field 'txt_08'", TextView.class);
    target.txt_09 = Utils.findRequiredViewAsType(source, R.id.txt_09, "field 'txt_09'", TextView.class);
    target.txt_10 = Utils.findRequiredViewAsType(source, R.id.txt_10, "field 'txt_10'", TextView.class);
    target.txt_11 = Utils.findRequiredViewAsType(source, R.id.txt_11, "field 'txt_11'", TextView.class);
    target.fr_user_login_out = Utils.findRequiredViewAsType(source, R.id.fr_user_login_out, "field 'fr_user_login_out'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind call throw instead of
    // running again.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the layout's views. The activity
    // must not touch these fields afterwards, or it will hit a NullPointerException.
    target.mTopToolBar = null;
    target.rl_gr = null;
    target.login_name = null;
    target.user_phone = null;
    target.user_login_name = null;
    target.real_name = null;
    target.id_card = null;
    target.ali_auth = null;
    target.wechat_auth = null;
    target.user_login_out = null;
    target.scrollView = null;
    target.txt_01 = null;
    target.txt_02 = null;
    target.txt_03 = null;
    target.txt_04 = null;
    target.txt_05 = null;
    target.txt_06 = null;
    target.txt_07 = null;
    target.txt_08 = null;
    target.txt_09 = null;
    target.txt_10 = null;
    target.txt_11 = null;
    target.fr_user_login_out = null;
  }
}
