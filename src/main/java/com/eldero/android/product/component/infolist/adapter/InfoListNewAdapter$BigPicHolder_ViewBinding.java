/*
 * Binds the title, source, time and image views of one list row holder, then nulls them in unbind.
 * The three text ids are shared with other row holders of this adapter, so one layout change can
 * affect several holders.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigPicHolder target;

  public InfoListNewAdapter$BigPicHolder_ViewBinding(InfoListNewAdapter.BigPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // Throws if infolist_item_image is missing or not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BigPicHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
    target.timeTv = null;
    target.mImageView = null;
  }
}
