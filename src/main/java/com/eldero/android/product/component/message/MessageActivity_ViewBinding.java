/*
 * Binds the message screen's top bar and list, reusing the infolist id that the favorites binding
 * also uses, and nulls both in unbind.
 */
package com.eldero.android.product.component.message;

import android.view.View;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.widget.SingleLayoutListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    // Throws if infolist is absent or not a SingleLayoutListView.
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Fails on a second unbind, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.infoLv = null;
  }
}
