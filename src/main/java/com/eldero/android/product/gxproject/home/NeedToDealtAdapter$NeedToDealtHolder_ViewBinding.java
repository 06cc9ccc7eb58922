/*
 * Connects a NeedToDealtHolder's ViewPager and RadioGroup fields to their views in the inflated
 * item, and sets them to null on unbind.
 */
package com.eldero.android.product.gxproject.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NeedToDealtAdapter$NeedToDealtHolder_ViewBinding implements Unbinder {
  private NeedToDealtAdapter.NeedToDealtHolder target;

  @UiThread
  public NeedToDealtAdapter$NeedToDealtHolder_ViewBinding(NeedToDealtAdapter.NeedToDealtHolder target,
      View source) {
    this.target = target;

    // Both ids must exist and have these exact widget types, or the lookup throws and the holder
    // cannot be built.
    target.needtodealt_vp = Utils.findRequiredViewAsType(source, R.id.item_needtodealt_vp, "field 'needtodealt_vp'", ViewPager.class);
    target.needtodealt_rg = Utils.findRequiredViewAsType(source, R.id.item_needtodealt_rg, "field 'needtodealt_rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedToDealtAdapter.NeedToDealtHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needtodealt_vp = null;
    target.needtodealt_rg = null;
  }
}
