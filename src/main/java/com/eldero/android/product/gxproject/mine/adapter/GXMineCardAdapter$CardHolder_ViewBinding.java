/*
 * Attaches the banner, indicator row and more-link view of a GXMineCardAdapter card holder to its
 * fields by id, and clears those fields on unbind.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class GXMineCardAdapter$CardHolder_ViewBinding implements Unbinder {
  private GXMineCardAdapter.CardHolder target;

  public GXMineCardAdapter$CardHolder_ViewBinding(GXMineCardAdapter.CardHolder target, View source) {
    this.target = target;

    // The banner field maps to the item_card id, not to an id named after the field; a missing or
    // wrongly typed view fails here with the field name in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'banner'", MZBannerView.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.card_indicator_container, "field 'indicatorLl'", LinearLayout.class);
    target.more_arraw_iv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'more_arraw_iv'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineCardAdapter.CardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicatorLl = null;
    target.more_arraw_iv = null;
  }
}
