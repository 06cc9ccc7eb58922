/*
 * Finds the comment screen's toolbar, list, empty-state view and progress bar under the source
 * view and stores them in the activity's fields; unbind later nulls those fields. The constructor
 * must run before the activity reads them.
 */
package com.eldero.android.product.component.comment;

import android.view.View;
import android.widget.ProgressBar;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.widget.SingleLayoutListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'listView'", SingleLayoutListView.class);
    target.nodateView = Utils.findRequiredViewAsType(source, R.id.comment_nodata, "field 'nodateView'", View.class);
    target.commentPb = Utils.findRequiredViewAsType(source, R.id.comment_progressbar, "field 'commentPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.listView = null;
    target.nodateView = null;
    target.commentPb = null;
  }
}
