/*
 * Attaches the two tab titles and their underline views to the tab-title holder, and clears them
 * on unbind. The titles are bound as TextView and the underlines as plain View with no type check.
 * Any missing id throws at lookup, and calling unbind twice throws because target is already
 * cleared.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterTabTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MatterTabTitleAdapter.TitleHolder target;

  public MatterTabTitleAdapter$TitleHolder_ViewBinding(MatterTabTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.under_title1 = Utils.findRequiredView(source, R.id.under_title1, "field 'under_title1'");
    target.under_title2 = Utils.findRequiredView(source, R.id.under_title2, "field 'under_title2'");
  }

  @Override
  public void unbind() {
    MatterTabTitleAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.under_title1 = null;
    target.under_title2 = null;
  }
}
