/*
 * Binds the fragment's street-view panorama view to its field and nulls it on unbind. Calling
 * unbind twice throws.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.view.View;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LBSStreetFragment_ViewBinding implements Unbinder {
  private LBSStreetFragment target;

  public LBSStreetFragment_ViewBinding(LBSStreetFragment target, View source) {
    this.target = target;

    // The panorama view class comes from the street-view SDK, so the layout must declare that
    // exact SDK class at street_view.
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.street_view, "field 'mPanoramaView'", StreetViewPanoramaView.class);
  }

  @Override
  public void unbind() {
    LBSStreetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanoramaView = null;
  }
}
