/*
 * Binds the fragment's recyclerView field to the home_rv view found in the given root, and unbind
 * clears that field. A second unbind throws IllegalStateException because the target was already
 * set to null.
 */
package com.eldero.android.product.gxproject.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GXConsultFragment_ViewBinding implements Unbinder {
    private GXConsultFragment target;

    public GXConsultFragment_ViewBinding(GXConsultFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GXConsultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
