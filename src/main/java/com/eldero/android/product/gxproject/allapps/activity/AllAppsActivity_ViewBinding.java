/*
 * Fills AllAppsActivity's two annotated fields from views found under the given root view, and
 * clears them on unbind. The constructor throws if either id is missing or the view found is not
 * of the expected type.
 */
package com.eldero.android.product.gxproject.allapps.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class AllAppsActivity_ViewBinding implements Unbinder {

    private AllAppsActivity target;

    public AllAppsActivity_ViewBinding(AllAppsActivity target, View source) {

        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.apps_mtopbar = Utils.findRequiredViewAsType(source, R.id.apps_mtopbar, "field 'apps_mtopbar'", mTopBar.class);
    }

    @Override
    public void unbind() {
        AllAppsActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolBar = null;
        target.apps_mtopbar = null;
    }
}
