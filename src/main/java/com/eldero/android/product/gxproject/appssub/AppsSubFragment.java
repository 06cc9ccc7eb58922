/*
 * Builds a scrolling list of light-app services for one channel. The list holds titled four-column
 * sections, an optional "my subscriptions" grid at the top, and a floating tab bar that follows
 * the sections and jumps between them. The presenter pushes data in through showResources
 * (channels) and showLightApps (subscribed apps). Both can call rebuildAdapters, which tears down
 * the vlayout DelegateAdapter's section list and rebuilds it together with the tab titles, so
 * tabTitles, the tl_all_apps tabs and the AllAppsTitleAdapter entries keep the same order. Tapping
 * a tab maps its index to a list position in scrollToTab, and ScrollListener works the other way,
 * picking the tab from the first visible header. initView must create layoutManager and
 * delegateAdapter before any rebuild.
 */
package com.eldero.android.product.gxproject.appssub;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsBottomAdapter;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsTabAdapter;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsTitleAdapter;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.rx.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppsSubFragment extends BaseMvpFragment<AppsSubPresenter> implements AppsSubContract.AppsSubView {

    /**
     * These are the section adapters currently attached to delegateAdapter; resetAdapters detaches
     * them and swaps in a fresh list, so this list mirrors what is on screen.
     */
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Holds the channels from the last accepted showResources call; only those of resource type
     * "3" whose kind is not "mine" become sections.
     */
    private List<ColumnItem> channels = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private AllAppsTabAdapter allAppsAdapter;
    private LightAppSubAdapter mySubAdapter;
    private UserManager userModel;
    private UserInfo user;

    /**
     * Set when a tab jump needed a long scroll; ScrollListener finishes the alignment at
     * pendingPosition once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int pendingPosition;

    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.tl_all_apps)
    TabLayout tl_all_apps;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.home_nodata_tv)
    TextView home_nodata_tv;

    private List<LightAppItem> subscribedApps = new ArrayList<>();
    /**
     * Maps the app id of every subscribed app to true; only the key matters, since no false value
     * is ever stored.
     */
    private Map<String, Boolean> subscribedMap = new HashMap<>();

    private VirtualLayoutManager layoutManager;
    /**
     * Next tag handed to a tab view in addTab; it is reset to zero together with the tabs, so tags
     * match tabTitles indexes.
     */
    private int tabIndex = 0;
    private String channelId;
    private OnPositionChangedListener positionListener;


    /**
     * 获取实例
     *
     * @param channelid 栏目
     */
    public static AppsSubFragment newInstance(String channelid) {
        // The id is read back in initData, which falls back to an empty string when the stored
        // value is absent or null.
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelid);
        AppsSubFragment appsSubFragment = new AppsSubFragment();
        appsSubFragment.setArguments(bundle);
        return appsSubFragment;
    }

    // Fills the last row of the four-column grid with placeholder items.
    private List<LightAppItem> padToMultipleOfFour(List<LightAppItem> list, String name) {
        int remainder = list.size() % 4;
        if (remainder != 0) {
            int pad = 4 - remainder;
            for (int i = 0; i < pad; i++) {
                list.add(new LightAppItem("default", name));
            }
        }
        return list;
    }

    /**
     * 重新构建栏目
     */
    private void rebuildAdapters() {
        // Clearing tabs and sections first keeps a rebuild from stacking on old sections.
        resetAdapters();

        if (channels != null) {
            // With no channels the list stays empty after the reset, even if subscribed apps are
            // known.
            if (channels.size() == 0) return;
            // The subscribed grid and the "all services" header with its tab row appear only when
            // at least one subscribed app is known.
            if (subscribedApps != null && subscribedApps.size() > 0) {
                addSubscribedSection();

                addAllAppsHeader();
            }

            ColumnItem lastShown = null;
            for (ColumnItem channel : channels) {
                if (channel.getKind().equals("mine")) continue;
                if (!"3".equals(channel.getResourceType())) continue;
                // Each section is added in the same step as its tab, so the n-th
                // AllAppsTitleAdapter pairs with tab n; scrollToTab and the tab tags depend on
                // that pairing.
                addChannelSection(channel, channel.getLightApps());
                addTab(channel.getName());
                lastShown = channel;
            }

            // allAppsAdapter exists only once addAllAppsHeader has run.
            if (allAppsAdapter != null) {
                allAppsAdapter.setTabNames(tabTitles);
            }
            if (lastShown != null) {
                // The spacer is sized from the last channel that was shown.
                addChannelSpacer(lastShown);
            }
            delegateAdapter.addAdapters(adapters);
        }
    }

    // Adds bottom space so the last channel can still be scrolled up to the tab bar.
    private void addChannelSpacer(ColumnItem channel) {
        // The row count is a ceiling division by four: 6 apps give 2 rows, 8 give 2, and 9 give 3.
        List<LightAppItem> lightApps = channel.getLightApps();
        int hasRows = 0;
        if (lightApps.size() % 4 == 0) {
            hasRows = lightApps.size() / 4;
        } else {
            hasRows = lightApps.size() / 4 + 1;
        }

        int allAppRvHeight = hasRows * DensityUtils.dp2px(115) + DensityUtils.dp2px(40);
        // For example, 2 rows give 2 × 115dp + 40dp = 270dp for the section. The spacer then takes
        // the screen height less those 270dp, another 92dp and the status bar height.
        int hspace = ScreenUtils.getScreenHeight() - allAppRvHeight - DensityUtils.dp2px(92) - StatusBarUtils.getStatusBarHeight();
        AllAppsBottomAdapter spaceAdapter = new AllAppsBottomAdapter(new LinearLayoutHelper(), hspace);

        adapters.add(spaceAdapter);
    }


    private void addChannelSection(ColumnItem channel, List<LightAppItem> apps) {
        // ScrollListener reads this title adapter to choose the tab, and scrollToTab counts these
        // adapters to find a section's position.
        AllAppsTitleAdapter title = new AllAppsTitleAdapter(new SingleLayoutHelper(), channel.getName());
        adapters.add(title);

        apps = padToMultipleOfFour(apps, channel.getName());
        createGridAdapter(apps, false);
    }

    /**
     * shortHeight drops the 10dp bottom margin; the subscribed grid passes true and channel grids
     * pass false. The adapter joins adapters before it is returned, so call order decides where it
     * sits in the list.
     */
    private LightAppSubAdapter createGridAdapter(List<LightAppItem> items, boolean shortHeight) {
        GridLayoutHelper grid = new GridLayoutHelper(4);
        if (!shortHeight) grid.setMarginBottom(DensityUtils.dp2px(10));
        grid.setAutoExpand(false);
        grid.setBgColor(Color.WHITE);

        LightAppSubAdapter adapter = new LightAppSubAdapter(grid, getActivity(), this);
        adapters.add(adapter);
        adapter.setItems(items);

        adapter.setClickListener(new LightAppSubAdapter.OnAppClickListener() {
            @Override
            public void onSubClick(LightAppItem lightAppItem) {
                // Placeholder cells of type "default" ignore the subscribe button, just as they
                // ignore taps below.
                if (lightAppItem.getType().equals("default")) {
                    return;
                }
                // A collectable item is sent to unsubscribe, and any other item to subscribe
                // together with its title.
                if (lightAppItem.isCollectable()) {
                    presenter.unsubscribe(lightAppItem.getAppId());
                } else {
                    presenter.subscribe(lightAppItem.getAppId(), lightAppItem.getTitle());
                }
            }

            @Override
            public void onItemClick(LightAppItem lightAppItem) {
                if (lightAppItem.getType().equals("default")) {
                    return;
                }
                // The item's summary goes in the first argument, alongside its title and app id;
                // the remaining slots get empty strings.
                AppWebviewActivity.start(getActivity(), lightAppItem.getSummary(), lightAppItem.getTitle(), "", "",
                        lightAppItem.getAppId(), lightAppItem.getTitle(), "");
            }
        });

        return adapter;
    }

    /**
     * Adds the fixed header title and then the tab row adapter, which is the allAppsAdapter that
     * later receives the tab names.
     */
    private void addAllAppsHeader() {
        ColumnTitleAdapter myAppTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "全部服务");
        adapters.add(myAppTitleAdapter);

        allAppsAdapter = new AllAppsTabAdapter(new SingleLayoutHelper(), getActivity(), this);
        adapters.add(allAppsAdapter);
    }

    private void scrollToPosition(int pos) {
        // When the target is already visible, the list scrolls by the gap between the target's top
        // and 44dp, so the target lands 44dp below the top edge. For example, a top at 300px with
        // 44dp equal to 132px scrolls by 168px.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (pos >= firstPosition && pos <= lastPosition) {
            int targetItemIndex = pos - firstPosition;
            if (targetItemIndex >= 0 && targetItemIndex < homeRv.getChildCount()) {
                View targetItem = layoutManager.findViewByPosition(pos);
                int scrollY = targetItem.getTop() - DensityUtils.dp2px(44);
                homeRv.smoothScrollBy(0, scrollY);
            }
        } else {
            // Target not on screen yet: scroll there first, finish alignment once scrolling stops
            homeRv.smoothScrollToPosition(pos);
            // The pending flag makes ScrollListener call this method again once scrolling stops,
            // and by then the target normally takes the visible branch.
            pendingPosition = pos;
            pendingScroll = true;
        }
    }

    private void resetAdapters() {
        // Tab state is cleared together with the list so tags, titles and section order all
        // restart at zero.
        tabIndex = 0;
        tabTitles.clear();
        tl_all_apps.removeAllTabs();
        // A rebuild also ends any running pull-to-refresh.
        refreshLayout.finishRefresh();

        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        adapters.clear();

        homeRv.removeAllViews();
        // Setting the adapter again makes the RecyclerView lay the list out from the new section
        // list.
        homeRv.setAdapter(delegateAdapter);

        // mySubAdapter stays null until a subscribed section is built, and ScrollListener uses
        // that to decide how many rows come before the first channel.
        mySubAdapter = null;
    }

    private void syncSubscribedMap() {
        // Only adds keys; showLightApps clears the map first, so dropped subscriptions disappear.
        for (LightAppItem lightAppItem : subscribedApps) {
            subscribedMap.put(lightAppItem.getAppId(), true);
        }
    }

    private void addTab(String tabTitle) {
        tabTitles.add(tabTitle);

        // The click listener goes on the tab's container view, tagged with the tab's index, so a
        // tap calls scrollToTab with that index.
        TabLayout.Tab tab = tl_all_apps.newTab().setText(tabTitle);
        tab.setCustomView(createTabView(tabTitle));
        if (tab.getCustomView() != null) {
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(tabIndex);
            tabIndex++;
            tabView.setOnClickListener(view -> {
                int clickIndex = (int) tabView.getTag();
                scrollToTab(clickIndex);
            });
        }
        tl_all_apps.addTab(tab);
    }

    private void addSubscribedSection() {
        ColumnTitleAdapter myAppTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "我的订阅");
        adapters.add(myAppTitleAdapter);

        // The grid is created empty and filled only for a user with a non-empty item id, so
        // otherwise just the header shows.
        mySubAdapter = createGridAdapter(new ArrayList<>(), true);
        if (user != null && !StringUtils.isEmpty(user.getItemId())) {
            mySubAdapter.setItems(subscribedApps);
        }
    }

    public void scrollToTab(int index) {
        // Both counters start at -1. adpterIndex ends up at the last position covered by each
        // adapter, which for a one-item title adapter is the title's own position, and titleIndex
        // counts titles from 0. For example, with item counts 1, 5, 1 and 1 before a title,
        // adpterIndex runs 0, 5, 6, 7 and then 8 for the title.
        int adpterIndex = -1;
        int titleIndex = -1;
        for (DelegateAdapter.Adapter adapter : adapters) {
            adpterIndex += adapter.getItemCount();
            if (adapter instanceof AllAppsTitleAdapter) {
                titleIndex++;
                //如果跟点击的index一致，就进行滚动
                if (index == titleIndex) {
                    scrollToPosition(adpterIndex);
                }
            }
        }
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Completes a long tab jump that scrollToPosition started off screen.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                scrollToPosition(pendingPosition);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisibilePos = layoutManager.findFirstVisibleItemPosition();
            // Items above the first channel: subscribed grid plus its two headers, or just the list start
            int hiddenMargin = mySubAdapter != null ? mySubAdapter.getItemCount() + 2 : 1;

            if (firstVisibilePos >= hiddenMargin) {
                tl_all_apps.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                // If the first visible row's bottom lies within 44dp of the top, it counts as
                // hidden and the next row is checked instead: 4 positions ahead for a grid row,
                // since a row holds four items, and otherwise 1.
                int firstItemBottom = layoutManager.findViewByPosition(firstVisibilePos).getTop() +
                        layoutManager.findViewByPosition(firstVisibilePos).getHeight();
                if (firstItemBottom <= DensityUtils.dp2px(44)) {
                    RecyclerView.ViewHolder holder = homeRv.getChildViewHolder(layoutManager.findViewByPosition(firstVisibilePos));
                    if (holder instanceof LightAppSubAdapter.FourGridHolder) {
                        firstVisibilePos = firstVisibilePos + 4;
                    } else {
                        firstVisibilePos += 1;
                    }
                }

                if (delegateAdapter != null) {
                    // A header at that position selects the tab with the same name and notifies
                    // positionListener. For a grid holder, the value its getAppId returns is
                    // compared against the tab titles instead.
                    RecyclerView.ViewHolder firstHolder = homeRv.getChildViewHolder(layoutManager.findViewByPosition(firstVisibilePos));
                    if (firstHolder instanceof AllAppsTitleAdapter.TitleHolder) {
                        String tabTitle = ((AllAppsTitleAdapter.TitleHolder) firstHolder).getTitle();
                        for (int i = 0; i < tabTitles.size(); i++) {
                            if (tabTitle.equals(tabTitles.get(i))) {
                                tl_all_apps.getTabAt(i).select();
                                if (positionListener != null) {
                                    positionListener.onPositionChanged(i);
                                }
                            }
                        }
                    } else if (firstHolder instanceof LightAppSubAdapter.FourGridHolder) {
                        String tabTitle = ((LightAppSubAdapter.FourGridHolder) firstHolder).getAppId();
                        for (int i = 0; i < tabTitles.size(); i++) {
                            if (tabTitle.equals(tabTitles.get(i))) {
                                tl_all_apps.getTabAt(i).select();
                                if (positionListener != null) {
                                    positionListener.onPositionChanged(i);
                                }
                            }
                        }
                    }
                }

            } else {
                // Above the first channel the tab bar is hidden and the first tab is selected,
                // with 0 reported on every scroll event.
                tl_all_apps.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                TabLayout.Tab firstTab = tl_all_apps.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
                if (positionListener != null) {
                    positionListener.onPositionChanged(0);
                }
            }
        }
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void setPositionListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_apps_sub;
    }

    @Override
    protected void initData() {
        userModel = new UserManager();
        // The user is read once here, and the event handler below reuses this same object.
        user = userModel.getCurrentUser();

        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelid", "");
        }

        // Both calls take the same id; showResources tells their results apart by its showCache
        // flag.
        presenter.loadResources(channelId);
        presenter.fetchResources(channelId);

        // Favourites are loaded and synced only for a user with a non-empty item id.
        if (user != null && !StringUtils.isEmpty(user.getItemId())) {
            presenter.loadFavoriteLightApps();
            presenter.syncFavoriteLightApps(user.getItemId());
        }

        // bindToLifecycle ends this subscription with the fragment's lifecycle, and each "appList"
        // event repeats the favourite load and sync.
        RxBus.getInstance().toObservableByKey("appList")
                .compose(bindToLifecycle())
                .subscribe( event -> {
                    if(user != null && !StringUtils.isEmpty(user.getItemId())){
                        presenter.loadFavoriteLightApps();
                        presenter.syncFavoriteLightApps(user.getItemId());
                    }
                });
    }

    @Override
    protected void initView() {
        // rebuildAdapters and ScrollListener use layoutManager and delegateAdapter without null
        // checks, so both must exist before any data arrives.
        layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeRv.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        homeRv.addOnScrollListener(new ScrollListener());

        // Pull-to-refresh reloads only the channel resources, not the favourites; the spinner
        // stops in resetAdapters or showEmptyView.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout1 -> presenter.fetchResources(channelId));
    }

    @Override
    public void showLightApps(List<LightAppItem> items) {
        // There are three cases. A null or empty list clears the subscriptions and triggers a full
        // rebuild without the subscribed section. The first non-empty list also triggers a
        // rebuild, which adds that section. Later non-empty lists only refresh the grid's items,
        // leaving the rest of the list and the scroll position alone.
        subscribedMap.clear();
        if (items == null || items.size() <= 0) {
            subscribedApps = new ArrayList<>();
        } else {
            if (subscribedApps == null || subscribedApps.size() == 0) {
                subscribedApps = items;
                syncSubscribedMap();
                rebuildAdapters();
            } else {
                subscribedApps = items;
                syncSubscribedMap();
                if (mySubAdapter != null) {
                    mySubAdapter.setItems(subscribedApps);
                }
            }
            return;
        }
        rebuildAdapters();
    }

    @Override
    public void setPresenter() {
        presenter = new AppsSubPresenter();
    }

    @Override
    public void showResources(List<ColumnItem> channelList, boolean showCache) {
        // An empty cached list shows the no-data view and keeps the previous channels. An empty
        // non-cached list is accepted, and the rebuild then leaves the list empty.
        if (showCache && channelList.size() == 0) {
            home_nodata_tv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        } else {
            home_nodata_tv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        channels = channelList;
        rebuildAdapters();
    }

    public View createTabView(String tabTitle) {
        // The tab view is inflated without a parent; it is attached later by setCustomView in
        // addTab.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.gx_item_apps_class_tab, null);
        TextView title = inflate.findViewById(R.id.txt_tab);
        title.setText(tabTitle);
        return inflate;
    }

    /**
     * The answer reflects the subscriptions from the last showLightApps call.
     */
    public boolean isSubscribed(String appId) {
        return subscribedMap.containsKey(appId);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showEmptyView() {
        // Stops the pull-to-refresh spinner and leaves the list as it was.
        refreshLayout.finishRefresh();
    }
}
