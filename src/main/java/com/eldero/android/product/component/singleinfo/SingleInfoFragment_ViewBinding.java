/*
 * Looks up the fragment's loading spinner, web view container and no-data label in the inflated
 * view and stores them in the fragment's fields, then sets them back to null on unbind. The
 * constructor needs the layout already inflated.
 */
package com.eldero.android.product.component.singleinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SingleInfoFragment_ViewBinding implements Unbinder {
  private SingleInfoFragment target;

  public SingleInfoFragment_ViewBinding(SingleInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view there
    // has another type.
    target.content_progressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbarloading, "field 'content_progressbar'", ProgressBar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleInfoFragment target = this.target;
    // The field is cleared before the views, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_progressbar = null;
    target.mLinearLayout = null;
    target.nodataTv = null;
  }
}
