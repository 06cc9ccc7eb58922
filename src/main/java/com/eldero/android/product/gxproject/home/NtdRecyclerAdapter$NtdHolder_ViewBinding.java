/*
 * Attaches a NtdHolder's image and title fields to their views in the item layout, and releases
 * them on unbind.
 */
package com.eldero.android.product.gxproject.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NtdRecyclerAdapter$NtdHolder_ViewBinding implements Unbinder {
  private NtdRecyclerAdapter.NtdHolder target;

  @UiThread
  public NtdRecyclerAdapter$NtdHolder_ViewBinding(NtdRecyclerAdapter.NtdHolder target,
      View source) {
    this.target = target;

    // Each id must be present with the matching widget type, or building the holder throws.
    target.needtodealt_iv = Utils.findRequiredViewAsType(source, R.id.item_needtodealt_iv, "field 'needtodealt_iv'", ImageView.class);
    target.needtodealt_title = Utils.findRequiredViewAsType(source, R.id.item_needtodealt_title, "field 'needtodealt_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NtdRecyclerAdapter.NtdHolder target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needtodealt_iv = null;
    target.needtodealt_title = null;
  }
}
