/*
 * Connects the activity's seven detail text views, the toolbar, the no-data text and the message
 * container to views looked up by id. unbind clears them again. The constructor must finish before
 * initData's callback writes to txt_01 through txt_07, or switches between ll_msg and
 * info_nodata_tv.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class GXDonthingContentActivity_ViewBinding implements Unbinder {
  private GXDonthingContentActivity target;

  public GXDonthingContentActivity_ViewBinding(GXDonthingContentActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has a different type. A layout without info_nodata_tv or ll_msg therefore fails
    // here, not later in the null-record branch.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
    target.txt_03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt_03'", TextView.class);
    target.txt_04 = Utils.findRequiredViewAsType(source, R.id.txt_04, "field 'txt_04'", TextView.class);
    target.txt_05 = Utils.findRequiredViewAsType(source, R.id.txt_05, "field 'txt_05'", TextView.class);
    target.txt_06 = Utils.findRequiredViewAsType(source, R.id.txt_06, "field 'txt_06'", TextView.class);
    target.txt_07 = Utils.findRequiredViewAsType(source, R.id.txt_07, "field 'txt_07'", TextView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GXDonthingContentActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, including info_nodata_tv and ll_msg, so
    // the activity keeps no reference to these views after unbinding.
    target.mTopToolBar = null;
    target.txt_01 = null;
    target.txt_02 = null;
    target.txt_03 = null;
    target.txt_04 = null;
    target.txt_05 = null;
    target.txt_06 = null;
    target.txt_07 = null;
    target.info_nodata_tv = null;
    target.ll_msg = null;
  }
}
