/*
 * Hosts a single column, channel or topic page under a top bar. The static start methods pack the
 * entity or the topic fields into a bundle stored under BUNDLE_COLUMN, BUNDLE_CHANNEL or
 * BUNDLE_ZT. initView reads all three; for each one present it sets the bar title and adds the
 * matching fragment to wrap_fl, using FragmentFactory for columns and channels. Topic launches may
 * carry the from tag "push", and in that case either back path starts the home activity named in
 * AppConfig before this screen closes.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.widget.mTopBar;

/**
 * 非Tab页面、没有map页面，其他各种页面共用Activity
 */
public class WrapFragmentActivity extends BaseActivity {

    /**
     * Whichever bundle is present decides the page. If several were present, each would add a
     * fragment to wrap_fl, and the topic title, being set last, would win.
     */
    private Bundle columnBundle;
    private Bundle channelBundle;
    private Bundle topicBundle;

    /**
     * Set only from the topic bundle. onBackPressed and the toolbar's back button read it to
     * decide whether to open the home screen before closing.
     */
    private String fromSource;

    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.parseColor("#0065B2"), true);
        columnBundle = getIntent().getBundleExtra("BUNDLE_COLUMN");
        channelBundle = getIntent().getBundleExtra("BUNDLE_CHANNEL");
        topicBundle = getIntent().getBundleExtra("BUNDLE_ZT");

        if(columnBundle != null) {
            showColumnFragment();
        }

        if(channelBundle != null) {
            showChannelFragment();
        }

        if (topicBundle != null) {
            showTopicFragment();
        }

        mTopToolBar.showBackButton();
        // The toolbar back button repeats the push handling of onBackPressed but skips the video
        // player check and calls finish directly.
        mTopToolBar.setBack_bt(v -> {
            if("push".equals(fromSource)) {
                Intent mIntent = new Intent();
                mIntent.setComponent(new ComponentName(this.getPackageName(), AppConfig.HOME_ACTIVITY_CLASS));
                startActivity(mIntent);
            }
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * A bundle without COLUMN_ENTITY adds nothing and leaves the title unset.
     */
    private void showColumnFragment() {
        ColumnItem columnItem = columnBundle.getParcelable("COLUMN_ENTITY");
        if(columnItem == null) {
            return;
        }

        mTopToolBar.setTitle(columnItem.getName());

        Fragment frg = FragmentFactory.createColumnFragment(columnItem);
        if (frg != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl,frg).commit();
        }

    }

    private void showTopicFragment() {
        Fragment frg = null;
        // TYPE defaults to 0 when absent, which matches no case, so only the title gets set.
        int type = topicBundle.getInt("TYPE");
        String id = topicBundle.getString("ZT_ID", "");
        mTopToolBar.setTitle(topicBundle.getString("ZT_NAME", ""));
        fromSource = topicBundle.getString("FROM", "");
        switch (type) {
            // These values match InfoItemRouter: type 9 items arrive as 1, a scrolling column not
            // flagged as a channel, and type 8 items arrive as 2, a plain list with an empty
            // common type and search off.
            case 1:
                frg = ColumnScrollFragment.newInstance(id, false);
                break;
            case 2:
                frg = InfoListNewFragment.newInstance(id, "", 0);
                break;
        }

        if (frg != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl,frg).commit();
        }
    }

    private void showChannelFragment() {
        ChannelBean channelItem = channelBundle.getParcelable("CHANNEL_ENTITY");
        if(channelItem == null) {
            return;
        }

        mTopToolBar.setTitle(channelItem.getName());

        Fragment frg = FragmentFactory.createChannelFragment(channelItem);
        if (frg != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl,frg).commit();
        }
    }

    @Override
    public void setPresenter() {

    }

    /**
     * ColumnItem travels as a Parcelable inside the bundle, and no launch flags are added.
     */
    public static void startColumn(Activity context, ColumnItem columnItem) {
        Bundle b = new Bundle();
        b.putParcelable("COLUMN_ENTITY", columnItem);

        Intent mIntent = new Intent();
        mIntent.putExtra("BUNDLE_COLUMN", b);
        mIntent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(mIntent);
    }


    public static void startChannel(Activity context, ChannelBean channelItem) {
        Bundle b = new Bundle();
        b.putParcelable("CHANNEL_ENTITY", channelItem);
        Intent mIntent = new Intent();
        mIntent.putExtra("BUNDLE_CHANNEL", b);
        mIntent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * Accepts any Context, since InfoItemRouter passes its own. A push launch adds NEW_TASK and
     * CLEAR_TOP, and FROM is later read back into fromSource.
     */
    public static void startTopic(Context context, String id, String name, int type, String from) {
        Bundle b = new Bundle();
        b.putString("ZT_ID", id);
        b.putString("ZT_NAME", name);
        b.putInt("TYPE", type); //1：栏目 ； 2：信息list
        b.putString("FROM", from);

        Intent mIntent = new Intent();
        mIntent.putExtra("BUNDLE_ZT", b);
        mIntent.setClass(context, WrapFragmentActivity.class);
        if("push".equals(from)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(mIntent);
    }

    @Override
    public void onBackPressed() {
        // 视频播放器已处理返回键时直接返回
        if (cn.jzvd.JZVideoPlayer.backPress()) {
            return;
        }

        // For push launches, the home activity is started by class name before the normal back
        // handling closes this screen.
        if("push".equals(fromSource)) {
            Intent mIntent = new Intent();
            mIntent.setComponent(new ComponentName(this.getPackageName(), AppConfig.HOME_ACTIVITY_CLASS));
            startActivity(mIntent);
        }

        super.onBackPressed();
    }
}
