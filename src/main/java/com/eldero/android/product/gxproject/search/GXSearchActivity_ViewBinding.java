/*
 * ButterKnife binding for GXSearchActivity that copies nine required views from a layout into the
 * activity's fields and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type,
 * and puts the quoted field name in its message. Several fields take an id with a different name,
 * such as keywordEdit from search_et and infoRv from info_rv.
 */
package com.eldero.android.product.gxproject.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.widget.EditTextWithDelete;

public class GXSearchActivity_ViewBinding implements Unbinder {
    private GXSearchActivity target;

    public GXSearchActivity_ViewBinding(GXSearchActivity target) {
        // With no view given, the lookups search the activity's whole window through its decor
        // view, so this form only works once the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public GXSearchActivity_ViewBinding(GXSearchActivity target, View source) {
        this.target = target;
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
        target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
        target.search_siri = Utils.findRequiredViewAsType(source, R.id.search_siri, "field 'search_siri'", ImageView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.txt_address_name = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txt_address_name'", TextView.class);
        target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GXSearchActivity target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind throws here
        // instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopToolBar = null;
        target.searchTv = null;
        target.keywordEdit = null;
        target.proRelLayout = null;
        target.txt_nodata = null;
        target.search_siri = null;
        target.ll_address = null;
        target.txt_address_name = null;
        target.infoRv = null;
    }
}
