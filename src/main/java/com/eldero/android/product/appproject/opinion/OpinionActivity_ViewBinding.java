/*
 * Wires OpinionActivity's view fields to views found under a given root view. The constructor
 * looks up each id and casts the view to the field's type, and unbind() clears those fields
 * exactly once.
 */
package com.eldero.android.product.appproject.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.widget.SingleLayoutListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type; the quoted field name goes into that error message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_number'", EditText.class);
    target.tv_opinionsize = Utils.findRequiredViewAsType(source, R.id.tv_opinionsize, "field 'tv_opinionsize'", TextView.class);
    target.opinionlistview = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'opinionlistview'", SingleLayoutListView.class);
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // Because target is nulled on the first call, a second unbind() fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.et_opinion = null;
    target.et_number = null;
    target.tv_opinionsize = null;
    target.opinionlistview = null;
  }
}
