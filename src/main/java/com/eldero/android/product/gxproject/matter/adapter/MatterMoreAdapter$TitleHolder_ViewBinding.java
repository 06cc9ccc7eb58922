/*
 * Attaches the single clickable container of the "more" row to its holder field and clears it
 * again on unbind. The lookup throws if the layout lacks the id, and a second unbind throws
 * because target is already null.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MatterMoreAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MatterMoreAdapter.TitleHolder target;

  public MatterMoreAdapter$TitleHolder_ViewBinding(MatterMoreAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.rl_matter_more = Utils.findRequiredViewAsType(source, R.id.rl_matter_more, "field 'rl_matter_more'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatterMoreAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_matter_more = null;
  }
}
