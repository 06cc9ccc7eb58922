/*
 * Connects InfoItemHolder's container and its two text fields to views in the inflated list row,
 * and clears them on unbind. Each lookup fails during construction if the id is missing or the
 * view has another type. unbind may run only once.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXMineScOrFootListAdapter$InfoItemHolder_ViewBinding implements Unbinder {
  private GXMineScOrFootListAdapter.InfoItemHolder target;

  public GXMineScOrFootListAdapter$InfoItemHolder_ViewBinding(GXMineScOrFootListAdapter.InfoItemHolder target,
      View source) {
    this.target = target;

    target.item_ll = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'item_ll'", LinearLayout.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineScOrFootListAdapter.InfoItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_ll = null;
    target.item_title = null;
    target.item_time = null;
  }
}
