/*
 * Looks up the activity's two top bars by id in the given root view and assigns them to its
 * fields. findRequiredViewAsType throws if a view is missing or has another type. unbind clears
 * the stored target before nulling both fields, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.gxproject.appssub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class AppsSubActivity_ViewBinding implements Unbinder {
  private AppsSubActivity target;

  public AppsSubActivity_ViewBinding(AppsSubActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.apps_mtopbar = Utils.findRequiredViewAsType(source, R.id.apps_mtopbar, "field 'apps_mtopbar'", mTopBar.class);
  }

  @Override
  public void unbind() {
    AppsSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.apps_mtopbar = null;
  }
}
