/*
 * Binds the toolbar, list and no-data text of GXMineCardActivity from an inflated view and nulls
 * them on unbind. Each lookup uses findRequiredViewAsType, which fails on a missing view or a
 * wrong type.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class GXMineCardActivity_ViewBinding implements Unbinder {
  private GXMineCardActivity target;

  public GXMineCardActivity_ViewBinding(GXMineCardActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GXMineCardActivity target = this.target;
    // Taking the target and nulling the field first makes a second unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.mListView = null;
    target.info_nodata_tv = null;
  }
}
