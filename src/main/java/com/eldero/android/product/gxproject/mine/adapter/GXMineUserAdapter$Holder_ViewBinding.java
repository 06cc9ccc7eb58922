/*
 * Connects the seven views of GXMineUserAdapter.Holder to the inflated row and clears them on
 * unbind: the user row, the name and level texts, three section rows and the head image. nameTv is
 * looked up under the id item_name_tv. Each lookup fails during construction if the view is
 * missing or has another type.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXMineUserAdapter$Holder_ViewBinding implements Unbinder {
  private GXMineUserAdapter.Holder target;

  public GXMineUserAdapter$Holder_ViewBinding(GXMineUserAdapter.Holder target, View source) {
    this.target = target;

    target.item_ll_user = Utils.findRequiredViewAsType(source, R.id.item_ll_user, "field 'item_ll_user'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
    target.item_auth_level = Utils.findRequiredViewAsType(source, R.id.item_auth_level, "field 'item_auth_level'", TextView.class);
    target.user_info_rl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'user_info_rl'", RelativeLayout.class);
    target.user_favourite_rl = Utils.findRequiredViewAsType(source, R.id.user_favourite_rl, "field 'user_favourite_rl'", RelativeLayout.class);
    target.user_history_rl = Utils.findRequiredViewAsType(source, R.id.user_history_rl, "field 'user_history_rl'", RelativeLayout.class);
    target.user_info_head = Utils.findRequiredViewAsType(source, R.id.user_info_head, "field 'user_info_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    GXMineUserAdapter.Holder target = this.target;
    // The first call nulls the target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_ll_user = null;
    target.nameTv = null;
    target.item_auth_level = null;
    target.user_info_rl = null;
    target.user_favourite_rl = null;
    target.user_history_rl = null;
    target.user_info_head = null;
  }
}
