/*
 * Binds the seven view fields of a GXSearchFragment to views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.eldero.android.product.gxproject.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.widget.EditTextWithDelete;

public class GXSearchFragment_ViewBinding implements Unbinder {
    private GXSearchFragment target;

    /**
     * Each lookup throws an exception naming the field if the id is missing under source or the
     * view has another type, so the layout must hold all seven ids with matching view types.
     */
    public GXSearchFragment_ViewBinding(GXSearchFragment target, View source) {
        this.target = target;

        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
        target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
        target.search_siri = Utils.findRequiredViewAsType(source, R.id.search_siri_rl, "field 'search_siri'", RelativeLayout.class);
        target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topBar'", mTopBar.class);
    }

    @Override
    public void unbind() {
        GXSearchFragment target = this.target;
        // The target field marks whether bindings are live: it is cleared before the view fields,
        // so a second unbind finds it null and throws instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTv = null;
        target.keywordEdit = null;
        target.proRelLayout = null;
        target.txt_nodata = null;
        target.search_siri = null;
        target.infoRv = null;
        target.topBar = null;
    }
}
