/*
 * Binds FootHolder's view_pager and ll_point from its item view, and clears them on unbind, which
 * throws if called twice. ButterKnife.bind(this, itemView) in FootHolder's constructor reaches
 * this class because its name follows the holder's binary name, HomeFootAdater$FootHolder.
 */
package com.eldero.android.product.gxproject.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeFootAdater$FootHolder_ViewBinding implements Unbinder {
  private HomeFootAdater.FootHolder target;

  public HomeFootAdater$FootHolder_ViewBinding(HomeFootAdater.FootHolder target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFootAdater.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.ll_point = null;
  }
}
