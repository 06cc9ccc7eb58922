/*
 * Works like the plain subject screen but enters with a left-side slide animation and puts the
 * title on both bars. The top bar's left button acts as back. For two specific titles it also adds
 * a touch listener on sliding_right_rl that closes the screen on a leftward swipe. The four float
 * fields carry one gesture's state from ACTION_DOWN through ACTION_MOVE to ACTION_UP.
 */
package com.eldero.android.product.gxproject.appsubject.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.appsubject.fragment.AppSubjectFragment;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class LeftAppSubjectActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.apps_mtopbar)
    mTopBar apps_mtopbar;

    public static void start(Activity activity, String channelId, String title, String allAppsChannelId) {
        Intent intent = new Intent();
        intent.putExtra("CHANNEL_ID", channelId);
        intent.putExtra("ALL_APPS_CHANNEL_ID", allAppsChannelId);
        intent.putExtra("TITLE", title);
        intent.setClass(activity, LeftAppSubjectActivity.class);
        activity.startActivity(intent);
    }

    private RelativeLayout slidingRightLayout;
    /**
     * These hold the start and latest touch points and are never reset after ACTION_UP, so each
     * new gesture depends on ACTION_DOWN to overwrite them.
     */
    private float startX, startY, lastX, lastY;

    /**
     * The layout is looked up from the content view, so this method only works once that view has
     * been set, as it is when initView calls it.
     */
    public void initSlideListener() {
        slidingRightLayout = (RelativeLayout) findViewById(R.id.sliding_right_rl);
        slidingRightLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        // The last point is set to the start point so that a tap with no movement
                        // gives a difference of zero and does not close the screen.
                        lastX = startX;
                        lastY = startY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // No start point recorded yet: take this move as the start
                        if ((startY == 0 && startX == 0)) {
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        }
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a leftward swipe of more than 25 pixels finishes the screen. For
                        // example, a start of 300 and a last point of 260 gives -40, so the screen
                        // closes. A last point of 280 gives -20 and is ignored, and any rightward
                        // swipe is ignored.
                        if (lastX - startX < 0 && Math.abs(lastX - startX) > 25) {
                            LeftAppSubjectActivity.this.finish();
                        }
                        break;
                }
                // Returning true consumes every event, which is what lets this listener keep
                // receiving the MOVE and UP events that follow DOWN.
                return true;
            }
        });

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
        // Clicking the left button runs the same back handling as the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        String channelID = getIntent().getStringExtra("CHANNEL_ID");
        String title = getIntent().getStringExtra("TITLE");
        String allAppsChannelId = getIntent().getStringExtra("ALL_APPS_CHANNEL_ID");
        mTopToolBar.setTitle(title);
        AppSubjectFragment fragment = AppSubjectFragment.newInstance(channelID, allAppsChannelId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
        // The swipe-to-close gesture is set up only when the title equals one of these two
        // strings; other titles get none.
        if (title.equals("税收财务") || title.equals("充值缴费")) {
            initSlideListener();
        }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and sets the enter and exit animations for the transition
        // that opened this screen.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }

}
