/*
 * Wires MatterListActivity's two top bars from an inflated view tree. The constructor finds each
 * view by id and casts it into the activity's field, and unbind clears those fields and detaches
 * from the activity.
 */
package com.eldero.android.product.gxproject.matter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class MatterListActivity_ViewBinding implements Unbinder {
	  private MatterListActivity target;

	  public MatterListActivity_ViewBinding(MatterListActivity target, View source) {
	    this.target = target;

	    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
	    target.apps_mtopbar = Utils.findRequiredViewAsType(source, R.id.apps_mtopbar, "field 'apps_mtopbar'", mTopBar.class);
	  }

	  @Override
	  public void unbind() {
	    MatterListActivity target = this.target;
	    // A second unbind finds target already null and throws, so unbind may run only once per
	    // binding.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;

	    target.mTopToolBar = null;
	    target.apps_mtopbar = null;
	  }
	}
