/*
 * Shows an app-subject fragment under a title bar. The static start method puts a channel id, an
 * all-apps channel id and a title into an Intent as string extras. initView reads them back under
 * the same keys, builds the fragment from the two ids and adds it to the wrap_fl container, then
 * puts the title on apps_mtopbar. The other overrides are empty.
 */
package com.eldero.android.product.gxproject.appsubject.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.appsubject.fragment.AppSubjectFragment;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class AppSubjectActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.apps_mtopbar)
    mTopBar apps_mtopbar;

    /**
     * The extra keys written here must match the ones initView reads; any argument may be null,
     * and the null is stored as is.
     */
    public static void start(Activity activity,String channelId,String title,String allAppsChannelId) {
        Intent intent = new Intent();
        intent.putExtra("CHANNEL_ID", channelId);
        intent.putExtra("ALL_APPS_CHANNEL_ID", allAppsChannelId);
        intent.putExtra("TITLE",title);
        intent.setClass(activity, AppSubjectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected  @LayoutRes int getContentViewId(){
        return R.layout.gx_activity_apps;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"), true);
        String channelID = getIntent().getStringExtra("CHANNEL_ID");
        String title = getIntent().getStringExtra("TITLE");
        String allAppsChannelId = getIntent().getStringExtra("ALL_APPS_CHANNEL_ID");
        AppSubjectFragment fragment = AppSubjectFragment.newInstance(channelID,allAppsChannelId);
        // If newInstance returns null, nothing is added and the container stays empty, but the
        // title is still set.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl,fragment).commit();
        }
        // Only apps_mtopbar gets the title; mTopToolBar is bound but not used in this class.
        apps_mtopbar.setTitle(title);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }

}
