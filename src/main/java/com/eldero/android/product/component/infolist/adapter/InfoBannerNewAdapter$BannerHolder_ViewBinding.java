/*
 * Binds the single banner view of a list row holder from the row's root view and nulls it on
 * unbind, which may be called only once.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoBannerNewAdapter.BannerHolder target;

  public InfoBannerNewAdapter$BannerHolder_ViewBinding(InfoBannerNewAdapter.BannerHolder target, View source) {
    this.target = target;

    // Throws if item_banner is missing or is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    InfoBannerNewAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
