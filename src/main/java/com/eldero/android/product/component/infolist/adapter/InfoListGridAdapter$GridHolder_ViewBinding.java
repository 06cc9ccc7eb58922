/*
 * Binds a grid cell holder's image and title views from the cell's root view and clears both
 * references in unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListGridAdapter$GridHolder_ViewBinding implements Unbinder {
  private InfoListGridAdapter.GridHolder target;

  public InfoListGridAdapter$GridHolder_ViewBinding(InfoListGridAdapter.GridHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's class differs, so a changed cell
    // layout fails here rather than later on a null field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.grid_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListGridAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
  }
}
