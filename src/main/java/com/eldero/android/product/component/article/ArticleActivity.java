/*
 * Hosts one article screen by wrapping an ArticleFragment. The two static starters pack the news
 * item, the optional video fields and a source tag into an Intent, and initData reads the same
 * keys back and hands them to the fragment placed in R.id.wrap_fl, so a key renamed on one side
 * must be renamed on the other. A source of "push" changes two things: the launch flags, and back,
 * which then starts the home activity before finishing.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class ArticleActivity extends BaseActivity {

    /**
     * 来源
     */
    private String from;

    /**
     * Bound from the layout by ArticleActivity_ViewBinding, and hidden straight away in initView.
     */
    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;

    /**
     * Starts the screen without video extras. The fragment then reads INFO_TYPE, VIDEO_URL and
     * VIDEO_IMG as empty strings, so it sets up no player.
     */
    public static void start(Context context, InfoItem item, String from) {
        Intent starter = new Intent();
        starter.putExtra("INFO_ENTITY", item);
        starter.putExtra("FROM", from);
        starter.setClass(context, ArticleActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen. CLEAR_TOP finishes
        // any activities above an existing instance in the task.
        if ("push".equals(from)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(starter);
    }

    /**
     * start news with video
     */
    public static void startWithVideo(Context context, InfoItem item, String infoType, String videoUrl, String videoImg, String from) {
        // Follows the same flag rule as start. The fragment builds a player only when infoType is
        // "6".
        Intent starter = new Intent();
        starter.putExtra("INFO_ENTITY", item);
        starter.putExtra("INFO_TYPE", infoType);
        starter.putExtra("VIDEO_URL", videoUrl);
        starter.putExtra("VIDEO_IMG", videoImg);
        starter.putExtra("FROM", from);
        starter.setClass(context, ArticleActivity.class);
        if ("push".equals(from)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.parseColor("#0065B2"), true);
        mTopToolBar.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        // Stored in the field because onBackPressed reads it later; the same value is also passed
        // on to the fragment.
        from = getIntent().getStringExtra("FROM");
        ArticleFragment fragment = ArticleFragment.newInstance(getIntent().getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"), getIntent().getStringExtra("VIDEO_URL"), getIntent().getStringExtra("VIDEO_IMG"), from);
        // replace swaps out any fragment already in R.id.wrap_fl, so the container holds only this
        // article fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, that call has taken the back press and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // A push launch started this screen in a new task. Back therefore opens the activity named
        // by AppConfig.HOME_ACTIVITY_CLASS as well as closing this screen.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.HOME_ACTIVITY_CLASS));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Left empty: the activity has no presenter, and all loading happens in ArticleFragment.
     */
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
