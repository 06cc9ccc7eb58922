/*
 * Butter Knife binding for AllAppsFragment. The constructor looks up each view by id in source and
 * assigns it to the matching package-visible field. unbind sets those fields back to null.
 */
package com.eldero.android.product.gxproject.allapps.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllAppsFragment_ViewBinding implements Unbinder {
    private AllAppsFragment target;

    public AllAppsFragment_ViewBinding(AllAppsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has another type; line uses findRequiredView because it stays a plain View.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
        target.tl_all_apps = Utils.findRequiredViewAsType(source, R.id.tl_all_apps, "field 'tl_all_apps'", TabLayout.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditTextWithDelete.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.home_nodata_tv = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'home_nodata_tv'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.allapps_topbar, "field 'mTopBar'", mTopBar.class);
         target.matter_progressbar = Utils.findRequiredViewAsType(source, R.id.matter_progressbar, "field 'matter_progressbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AllAppsFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.homeRv = null;
        target.tl_all_apps = null;
        target.search_et = null;
        target.line = null;
        target.home_nodata_tv = null;
        target.mTopBar = null;
        target.matter_progressbar = null;
    }
}
