/*
 * Attaches the title text view and icon image view of a light-app search row to the AppItemHolder
 * fields, and detaches them again. ButterKnife.bind in the holder's constructor creates one of
 * these for each inflated row, so the fields are set before setData reads them.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXSearchInfoMoreListAdapter$AppItemHolder_ViewBinding implements Unbinder {
  private GXSearchInfoMoreListAdapter.AppItemHolder target;

  public GXSearchInfoMoreListAdapter$AppItemHolder_ViewBinding(GXSearchInfoMoreListAdapter.AppItemHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GXSearchInfoMoreListAdapter.AppItemHolder target = this.target;
    // A second unbind finds no target left, so it throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
