/*
 * Uses the same row id as the other banner holder but types it as MZBannerView, so a layout used
 * with this holder must put that class under item_banner.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoBannerNewAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoBannerNewAdapter.BannerMzHolder target;

  public InfoBannerNewAdapter$BannerMzHolder_ViewBinding(InfoBannerNewAdapter.BannerMzHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    InfoBannerNewAdapter.BannerMzHolder target = this.target;
    // A repeat unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
