/*
 * Binds a row holder's title, content and time text views, with no source or image view, and nulls
 * all three on unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.SubtextHolder target;

  public InfoListNewAdapter$SubtextHolder_ViewBinding(InfoListNewAdapter.SubtextHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    // Each lookup throws if its id is missing or is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.SubtextHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
