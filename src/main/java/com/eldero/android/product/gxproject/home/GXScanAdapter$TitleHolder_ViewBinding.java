/*
 * Binds the scan row's container and image fields of a GXScanAdapter.TitleHolder to their views by
 * id, failing if one is missing or of the wrong type. unbind nulls them, and a second call throws.
 */
package com.eldero.android.product.gxproject.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXScanAdapter$TitleHolder_ViewBinding implements Unbinder {
  private GXScanAdapter.TitleHolder target;

  public GXScanAdapter$TitleHolder_ViewBinding(GXScanAdapter.TitleHolder target, View source) {
    this.target = target;

    target.scan_ll = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scan_ll'", LinearLayout.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GXScanAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_ll = null;
    target.img_bg = null;
  }
}
