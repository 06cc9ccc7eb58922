/*
 * ButterKnife binding for ScanActivity. The constructor looks up the toolbar and the scan row in
 * the given view and assigns them to the activity's fields, and unbind clears them again.
 */
package com.eldero.android.product.gxproject.scan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;
        target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
        target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    }

    
    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind call throws here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.top_toolbar = null;
        target.ll_scan = null;
    }
}
