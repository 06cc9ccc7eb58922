/*
 * Hosts the subscription screen. The static launcher stores the channel id in the intent as
 * "CHANNEL_ID", and initView reads it back to create the fragment that fills the R.id.wrap_fl
 * container. The activity itself only sets up the surrounding chrome: it shows the JmTopBar
 * toolbar, hides the mTopBar, tints the status bar with a fixed color and routes the toolbar's
 * left button to back navigation.
 */
package com.eldero.android.product.gxproject.appssub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class AppsSubActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.apps_mtopbar)
    mTopBar apps_mtopbar;

    /**
     * The extra key must match the one read in initView, and a null channel id is passed through
     * unchanged.
     */
    public static void start(Activity activity, String channelid) {
        Intent intent = new Intent();
        intent.putExtra("CHANNEL_ID", channelid);
        intent.setClass(activity, AppsSubActivity.class);
        activity.startActivity(intent);
    }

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
        StatusBarUtils.setColor(this, Color.parseColor("#0065B2"), true);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mTopToolBar.setTitle("服务订阅");
        // The fragment receives the id through its own arguments under a different key,
        // "channelid".
        AppsSubFragment appsSubFragment = AppsSubFragment.newInstance(getIntent().getStringExtra("CHANNEL_ID"));
        if(appsSubFragment != null){
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, appsSubFragment).commit();
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }
}
