/*
 * Fills the activity's apps_mtopbar and mTopToolBar fields with views found by id under the given
 * root, and sets both back to null when unbind runs.
 */
package com.eldero.android.product.gxproject.appsubject.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class LeftAppSubjectActivity_ViewBinding implements Unbinder {
  private LeftAppSubjectActivity target;

  @UiThread
  public LeftAppSubjectActivity_ViewBinding(LeftAppSubjectActivity target, View source) {
    this.target = target;
    // If the id is missing or the view is of another type, the lookup fails and the quoted field
    // name appears in the error.
    target.apps_mtopbar = Utils.findRequiredViewAsType(source, R.id.apps_mtopbar, "field 'apps_mtopbar'", mTopBar.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);

  }

  @Override
  public void unbind() {
    LeftAppSubjectActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apps_mtopbar = null;
    target.mTopToolBar = null;
  }
}
