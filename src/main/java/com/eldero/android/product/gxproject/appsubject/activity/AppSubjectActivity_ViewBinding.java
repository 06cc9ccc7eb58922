/*
 * Fills the activity's two bar fields with views found by id under the given root, and clears them
 * again when unbind runs.
 */
package com.eldero.android.product.gxproject.appsubject.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class AppSubjectActivity_ViewBinding implements Unbinder {
  private AppSubjectActivity target;

  @UiThread
  public AppSubjectActivity_ViewBinding(AppSubjectActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error that is raised when the id is missing or the view
    // has the wrong type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.apps_mtopbar =  Utils.findRequiredViewAsType(source, R.id.apps_mtopbar, "field 'apps_mtopbar'", mTopBar.class);
  }

  @Override
  public void unbind() {
    AppSubjectActivity target = this.target;
    // Because target is set to null below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.apps_mtopbar = null;
  }
}
