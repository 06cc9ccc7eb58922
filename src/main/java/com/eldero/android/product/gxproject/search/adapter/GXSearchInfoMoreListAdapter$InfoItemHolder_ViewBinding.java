/*
 * Fills the title, time and source text views of an info search row into InfoItemHolder when
 * ButterKnife.bind runs in its constructor, and clears them on unbind. Each lookup is required, so
 * a layout lacking any of the three ids fails when the holder is created.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXSearchInfoMoreListAdapter$InfoItemHolder_ViewBinding implements Unbinder {
  private GXSearchInfoMoreListAdapter.InfoItemHolder target;

  public GXSearchInfoMoreListAdapter$InfoItemHolder_ViewBinding(GXSearchInfoMoreListAdapter.InfoItemHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GXSearchInfoMoreListAdapter.InfoItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the already-cleared check above.
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
