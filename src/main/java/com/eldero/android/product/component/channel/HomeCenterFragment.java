/*
 * Shows a site's channels as a bottom tab bar, with one content fragment per tab, on behalf of a
 * ChannelPresenter. Channel lists arrive through updateChannels, which splits them into at most
 * five tabs (four channels plus a "more" tab when there are over five) and rebuilds the bar in
 * showTabs. Selecting a tab hides the existing channel fragments and lazily creates or shows the
 * one for that tab's tag; the "more" tab opens ChannelMoreDialog instead. A "site" RxBus event
 * drops all fragments and tabs, remembers the selected position and requests channels again, and
 * updateChannels then restores that selection.
 */
package com.eldero.android.product.component.channel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.gxproject.callback.CallbackManager;
import com.eldero.android.product.gxproject.callback.LoadingListener;
import com.eldero.android.product.gxproject.callback.RefreshListener;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.widget.ChannelMoreDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * initView registers this fragment with CallbackManager as the refresh listener, so onRefresh is
 * called from there. The LoadingListener methods have empty bodies.
 */
public class HomeCenterFragment extends BaseMvpFragment<ChannelPresenter> implements ChannelContract.ChannelView, LoadingListener, RefreshListener {

    @BindView(R.id.product_home_fl)
    FrameLayout home_fl;//fragment相关
    /**
     * The five slots match tab tags 0 to 4. Each stays null until its tab is first selected, and
     * the site-change handler resets all of them to null.
     */
    private Fragment firstFragment;
    private Fragment secondFragment;
    private Fragment thirdFragment;
    private Fragment fourthFragment;
    private Fragment fifthFragment;
    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.home_progressbar)
    ProgressBar homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;

    /**
     * Written only by the site-change handler, from the tab selected at that moment; read once by
     * the next updateChannels.
     */
    private int selectedTab = 0;//正在选中的tab栏的下标
    private boolean selectPending = false;//切换站点后 数据更新时需恢复选中的tab

    /**
     * Tab icons are looked up by tab position in showTabs, one for each of up to five channel tabs.
     */
    List<Integer> tabIcons = new ArrayList<Integer>() {
        {
            add(R.drawable.home_bottom_1);
            add(R.drawable.home_bottom_2);
            add(R.drawable.home_bottom_3);
            add(R.drawable.home_bottom_4);
            add(R.drawable.home_bottom_5);
        }
    };

    /**
     * channelBeans holds the channels shown as tabs (or the single channel); moreBeans holds those
     * past the fourth when there are more than five. For example, 7 channels give 4 tabs and 3
     * entries in moreBeans. updateChannels clears both lists before filling them again.
     */
    private List<ChannelBean> channelBeans = new ArrayList<>();
    private List<ChannelBean> moreBeans = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.frament_home_center;
    }

    @Override
    public void initData() {
        // Asks for the cached channels before the fresh ones; each result comes back through
        // updateChannels, with isChangeSite telling the two apart.
        presenter.loadLocalChannels();
        presenter.requestChannels();
    }

    @Override
    public void initView() {
        // Registered before any refresh can arrive, so CallbackManager can call onRefresh on this
        // fragment.
        CallbackManager.INSTANCE.setRefreshListener(this);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    //未选->选中处理
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // One transaction per selection first hides every existing fragment, then
                        // adds or shows the target. It commits with state loss allowed, so a
                        // selection after the state is saved does not throw.
                        android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        //隐藏所有
                        if (firstFragment != null)
                            fragmentTransaction.hide(firstFragment);
                        if (secondFragment != null)
                            fragmentTransaction.hide(secondFragment);
                        if (thirdFragment != null)
                            fragmentTransaction.hide(thirdFragment);
                        if (fourthFragment != null)
                            fragmentTransaction.hide(fourthFragment);
                        if (fifthFragment != null)
                            fragmentTransaction.hide(fifthFragment);

                        Fragment targetFragment;
                        // The tag is the Integer set in showTabs: the position for channel tabs
                        // and 4 for the "more" tab. The cast unboxes it.
                        switch ((int) tab.getTag()) {
                            case 0:
                                if (firstFragment == null) {
                                    // Created on first selection from the channel at the same
                                    // index and added under tag "1"; later selections only show it
                                    // again.
                                    firstFragment = FragmentFactory.createChannelFragment(channelBeans.get(0));
                                    fragmentTransaction.add(R.id.product_home_fl, firstFragment, "1");
                                } else {
                                    fragmentTransaction.show(firstFragment);
                                }
                                fragmentTransaction.commitAllowingStateLoss();
                                targetFragment = firstFragment;
                                break;
                            case 1:
                                if (secondFragment == null) {
                                    secondFragment = FragmentFactory.createChannelFragment(channelBeans.get(1));
                                    fragmentTransaction.add(R.id.product_home_fl, secondFragment, "2");
                                } else {
                                    fragmentTransaction.show(secondFragment);
                                }
                                fragmentTransaction.commitAllowingStateLoss();
                                // Unlike the other tabs, the second tab tells CallbackManager to
                                // hide loading and returns before the shared showLoading call at
                                // the end.
                                applyStatusBarColor(secondFragment);
                                CallbackManager.INSTANCE.hideLoading();

                                return;
                            case 2:
                                if (thirdFragment == null) {
                                    thirdFragment = FragmentFactory.createChannelFragment(channelBeans.get(2));
                                    fragmentTransaction.add(R.id.product_home_fl, thirdFragment, "3");
                                } else {
                                    fragmentTransaction.show(thirdFragment);
                                }
                                fragmentTransaction.commitAllowingStateLoss();
                                targetFragment = thirdFragment;
                                break;
                            case 3:
                                if (fourthFragment == null) {
                                    fourthFragment = FragmentFactory.createChannelFragment(channelBeans.get(3));
                                    fragmentTransaction.add(R.id.product_home_fl, fourthFragment, "4");
                                } else {
                                    fragmentTransaction.show(fourthFragment);
                                }
                                fragmentTransaction.commitAllowingStateLoss();
                                targetFragment = fourthFragment;
                                break;
                            case 4://弹出栏目列表
                                // With overflow channels, tag 4 only opens the dialog and returns.
                                // The transaction that hides the fragments is never committed, so
                                // the current fragment stays visible. Without overflow, tag 4 is
                                // the fifth channel tab, which happens with exactly five channels.
                                if (moreBeans != null && moreBeans.size() > 0) {
                                    ChannelMoreDialog channelMoreDialog = new ChannelMoreDialog(getActivity(), moreBeans, bottomLl.getHeight());
                                    channelMoreDialog.show();
                                    return;
                                } else {
                                    if (fifthFragment == null) {
                                        fifthFragment = FragmentFactory.createChannelFragment(channelBeans.get(4));
                                        fragmentTransaction.add(R.id.product_home_fl, fifthFragment, "5");
                                    } else {
                                        fragmentTransaction.show(fifthFragment);
                                    }
                                    fragmentTransaction.commitAllowingStateLoss();
                                    targetFragment = fifthFragment;
                                }
                                break;

                            default:
                                return;
                        }
                        // Reached for tags 0, 2, 3 and the fifth channel tab; each sets the status
                        // bar colour and asks CallbackManager to show loading.
                        applyStatusBarColor(targetFragment);
                        CallbackManager.INSTANCE.showLoading();
                    }

                    //选中->未选中
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    //选中->选中
                    @Override
                    public void onTabReselected(TabLayout.Tab customTabLayout) {
                        // TabLayout does not fire onTabSelected for a tab that is already
                        // selected, so this handler is what reopens the dialog when "more" is
                        // tapped again. Reselecting any other tab does nothing.
                        if ((int) customTabLayout.getTag() == 4) {
                            if (moreBeans != null && moreBeans.size() > 0) {
                                ChannelMoreDialog channelMoreDialog = new ChannelMoreDialog(getActivity(), moreBeans, bottomLl.getHeight());
                                channelMoreDialog.show();
                                return;
                            }
                        }
                    }
                }
        );

        // Shows the progress bar and hides the reload text before requesting; updateChannels or
        // showEmptyView sets both views again when the result arrives.
        reloadTv.setOnClickListener(v -> {
            homePb.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            //请求接口 更新tab
            presenter.requestChannels();
        });

        // bindToLifecycle ends the subscription with the fragment's lifecycle, so no events reach
        // a destroyed view.
        RxBus.getInstance().toObservableByKey("site")
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Records the position of the selected tab. If no tab is selected, selectedTab
                    // keeps its earlier value.
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        if (mTabLayout.getTabAt(i).isSelected())
                            selectedTab = i;
                    }
                    // Removes every fragment in one transaction, then nulls the fields so that the
                    // next selection builds fresh fragments from the new site's channels.
                    FragmentTransaction removeTransaction = getFragmentManager().beginTransaction();
                    for (Fragment f : new Fragment[]{firstFragment, secondFragment, thirdFragment, fourthFragment, fifthFragment}) {
                        if (f != null)
                            removeTransaction.remove(f);
                    }
                    removeTransaction.commitAllowingStateLoss();
                    firstFragment = null;
                    secondFragment = null;
                    thirdFragment = null;
                    fourthFragment = null;
                    fifthFragment = null;
                    // Makes the next updateChannels reselect selectedTab. The content and tab bar
                    // stay hidden until updateChannels shows them again.
                    selectPending = true;
                    home_fl.removeAllViews();
                    mTabLayout.removeAllTabs();
                    home_fl.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.GONE);
                    homePb.setVisibility(View.VISIBLE);
                    //加载channel数据
                    presenter.requestChannels();
                });
    }

    /**
     * 更新channel菜单
     * 根据不同 channel.size() 更新tab/fragment
     * channel.size() > 5 ,tab中最后一个为weidget--更多
     * channel.size() > 1 && <= 5  正常显示tab
     * channel.size() = 1 即：只有一个栏目时，不显示tab
     */

    @Override
    public void updateChannels(List<ChannelBean> items, boolean isChangeSite) {
        //显示内容区和tab栏
        home_fl.setVisibility(View.VISIBLE);
        // Both views are made visible on every call, before the list is checked, even when it
        // turns out to be empty.
        mTabLayout.setVisibility(View.VISIBLE);
        //重置tab list
        moreBeans.clear();
        channelBeans.clear();
        // The branch for the site request's channels removes the current first fragment, so the
        // next creation uses the new list. The reload text shows only when the list is empty.
        if (isChangeSite) {
            if (firstFragment != null) {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(firstFragment);
                fragmentTransaction.commit();
                applyStatusBarColor(firstFragment);
                firstFragment = null;
            }
            // For the site request, an empty result ends loading and offers the reload text. For
            // cached data, the progress bar stays up because the site request is still pending.
            if (items == null || items.size() <= 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.VISIBLE);
            } else {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            }
        } else {
            /*数据为空显示进度条 不为空隐藏进度条 都隐藏重新加载的按钮*/
            if (items == null || items.size() <= 0) {
                homePb.setVisibility(View.VISIBLE);
            } else {
                homePb.setVisibility(View.GONE);
            }
            reloadTv.setVisibility(View.GONE);
        }
        // Example: 7 items send indexes 0 to 3 to channelBeans and 4 to 6 to moreBeans, so
        // showTabs builds four tabs plus "more". With 3 items, channelBeans takes the list itself
        // and there is no "more" tab. With exactly 5 items there are five channel tabs, and tag 4
        // is the fifth channel.
        if (items != null && items.size() > 1) {
            //显示tab
            if (items.size() > 5) {
                for (int i = 0; i < items.size(); i++) {
                    if (i >= 4) {
                        moreBeans.add(items.get(i));
                    } else
                        channelBeans.add(items.get(i));
                }
            } else
                channelBeans = items;
            //更新tab
            showTabs();
        } else {
            //隐藏bottomNav 不显示更多按钮
            bottomLl.setVisibility(View.GONE);
            // With one channel, it is shown directly and no tab bar appears. With null or no
            // items, only the bar is hidden and this transaction is never committed, so the
            // fragments stay as they were.
            android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (items != null && items.size() == 1) {
                channelBeans = items;
                //隐藏正在显示的fragment，把默认的显示出来
                if (firstFragment != null)
                    fragmentTransaction.hide(firstFragment);

                // If firstFragment exists, it is hidden and then shown in the same transaction, so
                // it ends up visible. Otherwise a new fragment is built from the single channel.
                if (firstFragment == null) {
                    firstFragment = FragmentFactory.createChannelFragment(channelBeans.get(0));
                    fragmentTransaction.add(R.id.product_home_fl, firstFragment, "1");
                } else {
                    fragmentTransaction.show(firstFragment);
                }
                fragmentTransaction.commit();
                applyStatusBarColor(firstFragment);
            }
        }

        //切换站点后 恢复之前选中的tab
        if (selectPending) {
            // Guards against the new site having fewer tabs. For example, with selectedTab 3 and 2
            // new tabs nothing is reselected, and the first tab that showTabs selected stays
            // active. The flag is cleared either way.
            if (mTabLayout.getTabCount() > selectedTab)
                mTabLayout.getTabAt(selectedTab).select();
            selectPending = false;
        }
    }

    //初始化tab菜单
    private void showTabs() {
        // Rebuilds the bar from channelBeans and moreBeans, which updateChannels must fill first.
        bottomLl.setVisibility(View.VISIBLE);
        //先清除所有tab
        mTabLayout.removeAllTabs();
        for (int i = 0; i < channelBeans.size(); i++) {
            ChannelBean channelBean = channelBeans.get(i);
            View tab = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView imageView = tab.findViewById(R.id.tab_iv);
            TextView textView = tab.findViewById(R.id.tab_tv);
            imageView.setBackgroundResource(tabIcons.get(i));
            textView.setText(channelBean.getName());
            TabLayout.Tab tabItem = mTabLayout.newTab();
            tabItem.setCustomView(tab);
            // The tag is the index that onTabSelected switches on. Adding tab 0 as selected fires
            // onTabSelected, which creates and shows the first channel's fragment.
            tabItem.setTag(Integer.valueOf(i));
            //首个tab默认选中
            mTabLayout.addTab(tabItem, i == 0);
        }
        //添加更多tab
        if (moreBeans != null && moreBeans.size() > 0) {
            View tab = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView imageView = tab.findViewById(R.id.tab_iv);
            TextView textView = tab.findViewById(R.id.tab_tv);
            // The "more" icon is tinted with tintTabIcon instead of taken from tabIcons. Its tag
            // is 4 because overflow happens only with more than five channels, which leaves
            // exactly four channel tabs at tags 0 to 3.
            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_home_tab_more);
            tintTabIcon(drawable, imageView);
            textView.setText("更多");
            TabLayout.Tab tabItem = mTabLayout.newTab();
            tabItem.setCustomView(tab);
            tabItem.setTag(Integer.valueOf(4));
            mTabLayout.addTab(tabItem);
        }
        getFragmentManager().beginTransaction();
    }

    @Override
    public void setPresenter() {
        // Supplies the presenter that initData and the listeners call.
        presenter = new ChannelPresenter();
    }

    //选中第二个tab并显示其fragment
    @Override
    public void onRefresh() {
        // Needs at least two tabs and two channels. Otherwise getTabAt(1) or get(1) fails.
        mTabLayout.getTabAt(1).select();
        // If select() fired onTabSelected, secondFragment already exists and this transaction only
        // shows it again. If tab 1 was already selected, no listener runs, and this code creates
        // or shows the fragment itself.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (secondFragment == null) {
            secondFragment = FragmentFactory.createChannelFragment(channelBeans.get(1));
            fragmentTransaction.add(R.id.product_home_fl, secondFragment, "2");
        } else {
            fragmentTransaction.show(secondFragment);
        }
        CallbackManager.INSTANCE.showLoading();
        fragmentTransaction.commit();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //显示错误view 页面没有数据
    @Override
    public void showEmptyView() {
        // The reload text appears only when no channels are held, so a failed request keeps the
        // tabs already on screen.
        if (channelBeans == null || channelBeans.size() <= 0) {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.VISIBLE);
        } else {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastMessage(String msg) {
        // Empty or null messages produce no toast.
        if (!StringUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
    }

    private void tintTabIcon(Drawable drawable, ImageView iv) {
        // A ColorStateList takes the first state set that matches: selected or pressed gives the
        // theme colour, and the empty set matches everything else, giving white.
        int[] colors = new int[]{
                android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.app_theme_color),
                android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.app_theme_color),
                Color.parseColor("#ffffff")
        };
        int[][] mStates = new int[][]{
                new int[]{android.R.attr.state_selected},    //选中
                new int[]{android.R.attr.state_pressed},    //点击
                new int[]{},
        };
        // All three states use the same drawable, so only the tint changes between states.
        // Building a new drawable from the constant state, then wrapping and mutating it, keeps
        // the tint off other users of the shared icon.
        final ColorStateList colorStates = new ColorStateList(mStates, colors);
        StateListDrawable tabIconStates = new StateListDrawable();
        tabIconStates.addState(mStates[0], drawable);
        tabIconStates.addState(mStates[1], drawable);
        tabIconStates.addState(mStates[2], drawable);
        Drawable wrap = android.support.v4.graphics.drawable.DrawableCompat.wrap(tabIconStates.getConstantState() != null ? tabIconStates.getConstantState().newDrawable() :
                tabIconStates).mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(wrap, colorStates);
        iv.setImageDrawable(wrap);
    }

    //设置状态栏颜色
    private void applyStatusBarColor(Fragment fragment) {
        //手动设置状态栏颜色
        StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#0065B2"), false);
    }
}
