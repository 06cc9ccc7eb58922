/*
 * Hosts an AllAppsFragment under a visible JmTopBar, with the mTopBar hidden, and passes on the
 * channel id it was started with. start stores the id under the "CHANNEL_ID" extra and initView
 * reads it back under that same key, so the two must change together. The layout comes from
 * getContentViewId, and the bound fields must be filled before initView touches them.
 */
package com.eldero.android.product.gxproject.allapps.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.allapps.fragment.AllAppsFragment;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class AllAppsActivity extends BaseActivity {

    /**
     * Callers open this screen through this helper so that the channel id always travels under the
     * key initView expects; a null channelId simply arrives as a null extra.
     */
    public static void start(Activity activity, String channelId) {

        Intent intent = new Intent();
        intent.putExtra("CHANNEL_ID", channelId);
        intent.setClass(activity, AllAppsActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.apps_mtopbar)
    mTopBar apps_mtopbar;

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_apps;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTopToolBar.setVisibility(View.VISIBLE);
        apps_mtopbar.setVisibility(View.GONE);
        // The hex colour is parsed to an int for the status bar; the true argument is passed
        // straight to StatusBarUtils.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"),true);

        // The left button of the top bar goes through onBackPressed, so it behaves like the system
        // back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mTopToolBar.setTitle("服务市场");

        AllAppsFragment allAppsFragment = AllAppsFragment.newInstance(getIntent().getStringExtra("CHANNEL_ID"));
        // When newInstance returns null no transaction is run and the wrap_fl container stays
        // empty below the title bar.
        if (allAppsFragment != null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.wrap_fl, allAppsFragment)
                .commit();
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
