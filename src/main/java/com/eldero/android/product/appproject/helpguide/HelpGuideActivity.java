/*
 * Shows the guide images in a swipeable pager and closes itself when the user swipes left past the
 * last image. onPageScrolled records whether a drag actually moved the pages.
 * onPageScrollStateChanged checks that record when scrolling stops, then resets it for the next
 * drag. On first run, marked by the "isFirst" preference defaulting to true, leaving the guide
 * also opens MainActivity.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

public class HelpGuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager guidePager;
    private HelpGuidePagerAdapter pagerAdapter;
    /**
     * Zero until a drag produces a nonzero pixel offset; after that it keeps that offset until the
     * pager goes idle.
     */
    private int scrollEndFlag = 0;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpGuideActivity.class);
        activity.startActivity(intent);
    }

    protected void initViews() {
        guidePager = (ViewPager) findViewById(R.id.guidePages);
        pagerAdapter = new HelpGuidePagerAdapter(this);
        guidePager.setAdapter(pagerAdapter);
        guidePager.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_guide_activity);
        StatusBarUtils.setStatusBarLightMode(this, false);
        initViews();
    }

    /**
     * 视图滑动状态改变时回调
     * 滑动停止时，若停在最后一页且期间没有产生滑动偏移，说明在最后一页继续左滑，此时结束引导
     **/
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            // Example with three images: arriving on index 2 by a swipe leaves a positive offset,
            // so nothing happens and the flag resets. A further left drag there reports offset 0,
            // so the flag stays 0 and the guide ends.
            if (scrollEndFlag == 0 && guidePager.getCurrentItem() == pagerAdapter.getGuideImages().length - 1) {
                if (PreferenceHelper.getInstance().getBoolean("isFirst", true)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                PreferenceHelper.getInstance().put("isFirst", false);
                finish();
            }
            scrollEndFlag = 0;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollEndFlag == 0) {
            scrollEndFlag = Math.max(scrollEndFlag, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
