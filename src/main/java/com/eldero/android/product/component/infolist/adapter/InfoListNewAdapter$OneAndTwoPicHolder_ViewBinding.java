/*
 * Binds a row holder with three text views and three images, one under bigimage and two under
 * small1 and small2; unbind nulls all six fields.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OneAndTwoPicHolder target;

  public InfoListNewAdapter$OneAndTwoPicHolder_ViewBinding(InfoListNewAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    // Any of the six lookups throws if its id is absent or the view is of another class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // These image ids differ from the infolist_item_image id used by single-image holders, so this
    // holder needs its own layout containing bigimage, small1 and small2.
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.OneAndTwoPicHolder target = this.target;
    // A repeat call throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
    target.timeTv = null;
    target.bigImageView = null;
    target.smallOneIv = null;
    target.smallTwoIv = null;
  }
}
