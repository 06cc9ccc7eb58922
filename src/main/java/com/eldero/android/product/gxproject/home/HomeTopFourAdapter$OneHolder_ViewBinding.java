/*
 * Connects the four tile layouts of a HomeTopFourAdapter.OneHolder to the views inflated from its
 * item layout, and clears them again on unbind.
 */
package com.eldero.android.product.gxproject.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeTopFourAdapter$OneHolder_ViewBinding implements Unbinder {
  private HomeTopFourAdapter.OneHolder target;

  @UiThread
  public HomeTopFourAdapter$OneHolder_ViewBinding(HomeTopFourAdapter.OneHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or is not a LinearLayout, so
    // the item layout must contain all four ids.
    target.item_ll_01 = Utils.findRequiredViewAsType(source, R.id.item_ll_01, "field 'item_ll_01'", LinearLayout.class);
    target.item_ll_02 = Utils.findRequiredViewAsType(source, R.id.item_ll_02, "field 'item_ll_02'", LinearLayout.class);
    target.item_ll_03 = Utils.findRequiredViewAsType(source, R.id.item_ll_03, "field 'item_ll_03'", LinearLayout.class);
    target.item_ll_04 = Utils.findRequiredViewAsType(source, R.id.item_ll_04, "field 'item_ll_04'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopFourAdapter.OneHolder target = this.target;
    // A second unbind throws, because the first call already set target to null and there is no
    // holder left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_ll_01 = null;
    target.item_ll_02 = null;
    target.item_ll_03 = null;
    target.item_ll_04 = null;
  }
}
