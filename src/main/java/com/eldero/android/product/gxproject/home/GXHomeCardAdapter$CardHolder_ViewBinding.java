/*
 * Binds the three views of a GXHomeCardAdapter.CardHolder. The constructor looks up each view by
 * id in the item view and assigns it to the holder's field, failing if one is missing or has the
 * wrong type. unbind clears those fields again.
 */
package com.eldero.android.product.gxproject.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.ObservableScrollView;

public class GXHomeCardAdapter$CardHolder_ViewBinding implements Unbinder {
  private GXHomeCardAdapter.CardHolder target;

  public GXHomeCardAdapter$CardHolder_ViewBinding(GXHomeCardAdapter.CardHolder target,
      View source) {
    this.target = target;

    target.ll_card_add = Utils.findRequiredViewAsType(source, R.id.ll_card_add, "field 'll_card_add'", LinearLayout.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.hs_card = Utils.findRequiredViewAsType(source, R.id.hs_card, "field 'hs_card'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    GXHomeCardAdapter.CardHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_card_add = null;
    target.ll_point = null;
    target.hs_card = null;
  }
}
