/*
 * Binds the nine view fields of a GXSearchMoreActivity to views looked up by id, taken either from
 * the activity window's decor view or from a given root view. unbind sets all nine fields back to
 * null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GXSearchMoreActivity_ViewBinding implements Unbinder {
    private GXSearchMoreActivity target;

    public GXSearchMoreActivity_ViewBinding(GXSearchMoreActivity target) {
        // The decor view holds the whole window, so views added by the content layout are found
        // under it. This constructor only works after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public GXSearchMoreActivity_ViewBinding(GXSearchMoreActivity target, View source) {
        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", mTopBar.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);

        target.ll_select_area= Utils.findRequiredViewAsType(source, R.id.ll_select_area, "field 'll_select_area'", LinearLayout.class);
        target.search_spinner_1= Utils.findRequiredViewAsType(source, R.id.search_spinner_1, "field 'search_spinner_1'", RelativeLayout.class);
        // pop_line1 is used only as the popup anchor, so it is looked up as a plain View with no
        // type check.
        target.pop_line1= Utils.findRequiredView(source, R.id.spinner_line1, "field 'pop_line1'");
        target.now_spinner_tv1= Utils.findRequiredViewAsType(source, R.id.now_spinner_tv1, "field 'now_spinner_tv1'", TextView.class);
        target.info_nodata_tv= Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);

    }

    @Override
    public void unbind() {
        GXSearchMoreActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws. After unbind the
        // activity's view fields are null, so callbacks that use them must not run after this
        // point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolBar = null;
        target.refresh_layout = null;
        target.rv_list = null;
        target.proRelLayout = null;
        target.ll_select_area = null;
        target.search_spinner_1 = null;
        target.pop_line1  = null;
        target.now_spinner_tv1  = null;
        target.info_nodata_tv  = null;
    }
}
