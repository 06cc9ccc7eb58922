/*
 * Connects the more-detail activity's view fields, including the JmTopBar toolbar, to views looked
 * up by id in the inflated layout. unbind clears them all. The constructor must run before the
 * activity touches any bound field.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class GXCardMoreDetailActivit_ViewBinding implements Unbinder {
  private GXCardMoreDetailActivit target;

  public GXCardMoreDetailActivit_ViewBinding(GXCardMoreDetailActivit target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view's
    // class does not match.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.txt_holder = Utils.findRequiredViewAsType(source, R.id.txt_holder, "field 'txt_holder'", TextView.class);
    target.name_dept = Utils.findRequiredViewAsType(source, R.id.name_dept, "field 'name_dept'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.idcard_number = Utils.findRequiredViewAsType(source, R.id.idcard_number, "field 'idcard_number'", TextView.class);
  }

  @Override
  public void unbind() {
    GXCardMoreDetailActivit target = this.target;
    // target is set to null on the first unbind, so calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the activity's references to the views once the binding is
    // released.
    target.mTopToolBar = null;
    target.txt_holder = null;
    target.name_dept = null;
    target.start_time = null;
    target.end_time = null;
    target.txt_address = null;
    target.idcard_number = null;
  }
}
