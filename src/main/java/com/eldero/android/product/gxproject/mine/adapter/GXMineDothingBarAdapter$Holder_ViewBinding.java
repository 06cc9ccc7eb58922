/*
 * Connects the bar row holder's title and "more" text fields to the views with those ids in the
 * row, and clears those fields again on unbind. Unbind may run only once per binding.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXMineDothingBarAdapter$Holder_ViewBinding implements Unbinder {
  private GXMineDothingBarAdapter.Holder target;

  public GXMineDothingBarAdapter$Holder_ViewBinding(GXMineDothingBarAdapter.Holder target,
      View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineDothingBarAdapter.Holder target = this.target;
    // Unbind sets target to null before clearing the fields, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_more = null;
  }
}
