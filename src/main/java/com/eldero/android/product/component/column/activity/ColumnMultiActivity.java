/*
 * Hosts one ColumnMultiFragment under a top bar. start packs a category id, a parent id and a
 * display name into intent extras, and initView reads them back to title the bar and to build the
 * fragment, so the extra keys in both places must match. The presenter, data, empty-view and toast
 * hooks are left empty.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;

public class ColumnMultiActivity extends BaseActivity {


    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Open this screen through start so that all three extras are present; getStringExtra returns
     * null for any extra that is missing.
     */
    public static void start(Activity activity,String categoryId,String parId,String name) {
        Intent intent = new Intent();
        intent.putExtra("CATES_ID",categoryId);
        intent.putExtra("PARID",parId);
        intent.putExtra("RESOURCE_NAME",name);
        intent.setClass(activity, ColumnMultiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(getIntent().getStringExtra("RESOURCE_NAME"));
        // The bar's left button takes the same path as the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        ColumnMultiFragment fragment = ColumnMultiFragment.newInstance(getIntent().getStringExtra("CATES_ID"),getIntent().getStringExtra("PARID"));
        // The fragment goes into the wrap_fl container of wrap_activity. Each run of initView adds
        // another instance.
        getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl,fragment).commit();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }


}
