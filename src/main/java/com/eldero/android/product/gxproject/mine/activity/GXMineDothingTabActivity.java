/*
 * Shows two list pages in a ViewPager under a title chosen by the TYPE extra, with two text tabs
 * above the pager. Each tab click moves the pager, and onPageSelected restyles both tabs to mark
 * the selected one. Both pages are GXDothingListFragment instances built with the same type. They
 * differ by a second argument of "1" or "2".
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.fragment.GXDothingListFragment;

import java.util.ArrayList;
import java.util.List;

public class GXMineDothingTabActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.txt_tab_left)
    TextView txt_tab_left;
    @BindView(R.id.txt_tab_right)
    TextView txt_tab_right;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Serves the fragments list by index; the list must be filled before the adapter is set.
     */
    TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page type passed to both fragments; 1 unless the launching intent says otherwise.
     */
    private int tabType = 1;

    /**
     * Passes the page type as the "TYPE" extra that initView reads.
     */
    public static void start(Activity starter, int type) {
        Intent in = new Intent(starter, GXMineDothingTabActivity.class);
        in.putExtra("TYPE", type);
        starter.startActivity(in);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_tab_viewpager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing extra gives 1. Types 1, 2 and 3 each set their own title, and any other value
        // leaves the title unset but still builds both pages.
        tabType = getIntent().getIntExtra("TYPE", 1);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        if (tabType == 1) {
            mTopToolBar.setTitle("我的办件");
        } else if (tabType == 2) {
            mTopToolBar.setTitle("我的咨询");
        } else if (tabType == 3) {
            mTopToolBar.setTitle("我的投诉");
        }
        // The tabs only switch pages; the colours change in onPageSelected, so tapping and swiping
        // give the same styling.
        txt_tab_left.setOnClickListener(view -> {
            viewpager.setCurrentItem(0);
        });
        txt_tab_right.setOnClickListener(view -> {
            viewpager.setCurrentItem(1);
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives the left tab the theme colour and selector background and the
                // right tab grey text on white. Any other position reverses the two.
                if (position == 0) {
                    txt_tab_left.setTextColor(getResources().getColor(R.color.app_theme_color));
                    txt_tab_right.setTextColor(Color.parseColor("#666666"));
                    txt_tab_left.setBackground(getResources().getDrawable(R.drawable.gx_user_login_type_choose_selector));
                    txt_tab_right.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    txt_tab_left.setTextColor(Color.parseColor("#666666"));
                    txt_tab_right.setTextColor(getResources().getColor(R.color.app_theme_color));
                    txt_tab_left.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    txt_tab_right.setBackground(getResources().getDrawable(R.drawable.gx_user_login_type_choose_selector));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Both fragments are added before setAdapter, so the adapter's first getCount returns 2.
        fragments.add(GXDothingListFragment.newInstance(tabType, "1"));
        fragments.add(GXDothingListFragment.newInstance(tabType, "2"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Hands out the same fragment instances from the activity's list and reports that list's size
     * as the page count.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Both overrides only delegate to FragmentStatePagerAdapter and change nothing.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
