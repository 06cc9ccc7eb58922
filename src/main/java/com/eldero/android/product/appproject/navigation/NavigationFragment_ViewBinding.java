/*
 * Connects NavigationFragment's view fields to the inflated layout. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the fragment, and unbind later clears
 * those fields. The quoted description names the field in ButterKnife's error when a view is
 * missing or has another type.
 */
package com.eldero.android.product.appproject.navigation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
        this.target = target;

        target.clearRl = Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clearRl'", RelativeLayout.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'sizeTv'", TextView.class);
        target.aboutusTv = Utils.findRequiredViewAsType(source, R.id.navigation_aboutus, "field 'aboutusTv'", TextView.class);
        target.guideTv = Utils.findRequiredViewAsType(source, R.id.navigation_guide, "field 'guideTv'", TextView.class);
        target.updataTv = Utils.findRequiredViewAsType(source, R.id.navigation_updata, "field 'updataTv'", TextView.class);
        target.opinionTv = Utils.findRequiredViewAsType(source, R.id.navigation_opinion, "field 'opinionTv'", TextView.class);
        target.pushSw = Utils.findRequiredViewAsType(source, R.id.navigation_push, "field 'pushSw'", Switch.class);
    }

    @Override
    public void unbind() {
        NavigationFragment target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this instance cannot reach the fragment
        // after unbinding.
        this.target = null;

        target.clearRl = null;
        target.sizeTv = null;
        target.aboutusTv = null;
        target.guideTv = null;
        target.updataTv = null;
        target.opinionTv = null;
        target.pushSw = null;
    }
}
