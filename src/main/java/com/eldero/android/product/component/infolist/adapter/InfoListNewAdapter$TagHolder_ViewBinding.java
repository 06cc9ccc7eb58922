/*
 * Binds a row holder's title, time, image and tag text, with no source view, and clears all four
 * on unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$TagHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.TagHolder target;

  public InfoListNewAdapter$TagHolder_ViewBinding(InfoListNewAdapter.TagHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    // The tag uses item_tag rather than an infolist_item id, so layouts for this holder need that
    // extra id or this lookup throws.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'tagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.TagHolder target = this.target;
    // Second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.mImageView = null;
    target.tagTv = null;
  }
}
