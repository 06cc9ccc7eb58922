/*
 * Login screen with two swipeable pages, each a fragment, switched either by swiping or by tapping
 * one of two header texts. The constructor creates the fragments list empty, and initView fills it
 * and then attaches LoginPagerAdapter, which serves pages straight from that list. A page-change
 * listener restyles the two header texts so that the one matching the current page is highlighted.
 */
package com.eldero.android.product.gxproject.user.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.user.fragment.FrUserLoginFragment;
import com.eldero.android.product.gxproject.user.fragment.GrUserLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class UserLoginActivity extends BaseActivity {

    @BindView(R.id.topbar_left_iv)
    ImageView topbar_left_iv;
    @BindView(R.id.txt_gr_login)
    TextView txt_gr_login;
    @BindView(R.id.txt_fr_login)
    TextView txt_fr_login;
    @BindView(R.id.vp_user_login)
    ViewPager vp_user_login;

    /**
     * Index 0 holds GrUserLoginFragment and index 1 FrUserLoginFragment; the header taps and
     * onPageSelected rely on this order.
     */
    private List<Fragment> fragments;

    LoginPagerAdapter adapter;

    public UserLoginActivity() {
        fragments = new ArrayList<>();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_user_login;
    }

    @Override
    protected void initView() {

        StatusBarUtils.setLightStatusBar(this, true);
        // Moves the back icon down by the status bar height; see adjustTopBarMargin.
        adjustTopBarMargin();

        topbar_left_iv.setOnClickListener(view -> {
            onBackPressed();
        });
        // Tapping a header only changes the page; the restyling happens in onPageSelected, which
        // the pager calls when the page changes.
        txt_gr_login.setOnClickListener(view -> {
            vp_user_login.setCurrentItem(0);
        });
        txt_fr_login.setOnClickListener(view -> {
            vp_user_login.setCurrentItem(1);
        });
        vp_user_login.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights txt_gr_login and any other position highlights
                // txt_fr_login, swapping text colour and background between the two.
                if(position == 0){
                    txt_gr_login.setTextColor(getResources().getColor(R.color.app_theme_color));
                    txt_fr_login.setTextColor(Color.parseColor("#666666"));
                    txt_gr_login.setBackground(getResources().getDrawable(R.drawable.gx_user_login_type_choose_selector));
                    txt_fr_login.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else{
                    txt_gr_login.setTextColor(Color.parseColor("#666666"));
                    txt_fr_login.setTextColor(getResources().getColor(R.color.app_theme_color));
                    txt_gr_login.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    txt_fr_login.setBackground(getResources().getDrawable(R.drawable.gx_user_login_type_choose_selector));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The fragments are added before the adapter is set, so getCount already reports two pages
        // when the pager first asks.
        fragments.add(GrUserLoginFragment.newInstance());
        fragments.add(FrUserLoginFragment.newInstance());

        // 适配器
        adapter = new LoginPagerAdapter(getSupportFragmentManager());
        vp_user_login.setAdapter(adapter);

    }
    /**
     * Requires topbar_left_iv's parent to be a RelativeLayout, otherwise the cast fails; the new
     * value replaces whatever top margin the layout gave.
     */
    private void adjustTopBarMargin() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams stbLayoutParams = (RelativeLayout.LayoutParams) topbar_left_iv.getLayoutParams();
        stbLayoutParams.topMargin = statusBarHeight;
        topbar_left_iv.setLayoutParams(stbLayoutParams);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void toastMessage(String s) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }


    /**
     * 适配器
     */
    class LoginPagerAdapter extends FragmentStatePagerAdapter {
        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position, so the same two fragment objects are
            // handed out whenever the pager asks for a page.
            return fragments.get(position);
        }

        /**
         * destroyItem and instantiateItem only pass through to the superclass.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
