/*
 * Shows a service catalogue page. The presenter delivers the user's own apps through showLightApps
 * and the columns through showResources. showResources rebuilds the whole VirtualLayout list from
 * scratch into the adapters field: one title and grid per app column, plus an optional personal
 * section. Each shown column also gets a tab in tl_all_apps, added in the same order as its title
 * adapter, and selectTab relies on that order to turn a tab index into a list position. The scroll
 * listener works the other way: it reads the row under the top edge, selects the matching tab, and
 * finishes scrolls that scrollToPosition could not do in one step. RxBus login, logout and
 * app-list events trigger reloads.
 */
package com.eldero.android.product.gxproject.allapps.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsBottomAdapter;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsTabAdapter;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsTitleAdapter;
import com.eldero.android.product.gxproject.allapps.presenter.AllAppsContract;
import com.eldero.android.product.gxproject.allapps.presenter.AllAppsPresenter;
import com.eldero.android.product.gxproject.appssub.AppsSubActivity;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AllAppsFragment extends BaseMvpFragment<AllAppsPresenter> implements AllAppsContract.AllAppsView {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.tl_all_apps)
    TabLayout tl_all_apps;

    @BindView(R.id.search_et)
    EditTextWithDelete search_et;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.home_nodata_tv)
    TextView home_nodata_tv;

    @BindView(R.id.allapps_topbar)
    mTopBar mTopBar;
    @BindView(R.id.matter_progressbar)
    RelativeLayout matter_progressbar;

    /**
     * Both are created once in initView; showResources swaps the sub-adapters inside
     * delegateAdapter rather than replacing it.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    /**
     * Read from the "channelid" argument in initData and passed to every presenter resource call;
     * it stays null when the fragment has no arguments.
     */
    private String channelId;

    private AddressEntity addressEntity;
    private UserManager userManager;
    private UserInfo userInfo;
    /**
     * Personal grid built by addMineSection. It is null when the last build had no personal
     * section, which the scroll listener treats as no header to scroll past.
     */
    private LightAppAdapter lightAppAdapter;
    /**
     * Created by addMineSection during each build, before any tab names exist, so showResources
     * hands it tabNames after its loop.
     */
    private AllAppsTabAdapter tabAdapter;
    /**
     * Sub-adapters in display order; selectTab and the scroll listener derive list positions from
     * this order.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Names of the shown app columns, index-aligned with the tabs and with the AllAppsTitleAdapter
     * entries in adapters.
     */
    private List<String> tabNames = new ArrayList<>();
    /**
     * Holds at most 8 of the user's apps. It can be a subList view of the list passed to
     * showLightApps. The live personal grid holds this same list, so it is replaced, never cleared.
     */
    private List<LightAppItem> lightAppItems = new ArrayList<>();

    /**
     * Style "2" means four slots per row in fillWithPlaceholders; every section is built with it.
     */
    private String gridStyle = "2";

    /**
     * Next tag addTab gives a tab view; reset to 0 on each rebuild so tags match tabNames indexes.
     */
    private int tabIndex = 0;
    /**
     * Set when scrollToPosition had to jump to an off-screen row; the scroll listener clears it
     * and redoes the scroll to pendingScrollPosition once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;

    // Interface for page selection callback
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * Told the tab index whenever the scroll listener selects a tab, including 0 when the list is
     * back at its header.
     */
    private OnPageSelectedListener pageSelectedListener;

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    public static AllAppsFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        // Stored under "channelid", the key initData reads back.
        bundle.putString("channelid", channelId);
        AllAppsFragment fragment = new AllAppsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_all_apps;
    }

    @Override
    protected void initData() {
        userManager = new UserManager();
        userInfo = userManager.getCurrentUser();
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelid", "");
        }
        // Columns load for every user; personal apps load only when the current user has a
        // non-empty item id.
        presenter.loadResources(channelId);
        presenter.syncResources(channelId);

        if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())) {
            presenter.loadAllApps();
            presenter.syncLightApps(userInfo.getItemId());
        }

        // Each subscription is tied to the fragment lifecycle through bindToLifecycle, so events
        // stop arriving once that lifecycle ends.
        RxBus.getInstance().toObservableByKey("appList").compose(bindToLifecycle())
                .subscribe(rxEvent -> {
                    if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())) {
                        presenter.loadAllApps();
                        presenter.syncLightApps(userInfo.getItemId());
                    }
                });

        RxBus.getInstance().toObservableByKey("login").compose(bindToLifecycle())
                .subscribe(rxEvent -> {
                    // The user is read again so the later checks, addMineSection's included, see
                    // the newly logged-in account.
                    userInfo = userManager.getCurrentUser();
                    if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())) {
                        presenter.loadResources(channelId);
                        presenter.loadAllApps();
                    }
                });

        RxBus.getInstance().toObservableByKey("logout").compose(bindToLifecycle())
                .subscribe(rxEvent -> {
                    // Items are dropped before the reload so addMineSection skips the personal
                    // section for the logged-out state.
                    lightAppItems = new ArrayList<>();
                    userInfo = userManager.getCurrentUser();
                    presenter.loadResources(channelId);
                });
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        addressEntity = new AddressRepository().getPitchSite();
        mTopBar.setTitle("服务");
        mTopBar.setAddress(addressEntity.getName());
        // Acts only when the picked site id differs. It saves the choice, puts the address code in
        // AppConfig.SITE_ID and the site id in REGION_CODE, and posts a "site" event; the field is
        // reloaded from the repository either way.
        mTopBar.setChangeListener(address -> {
            if (!addressEntity.getSiteId().equals(address.getSiteId())) {
                AppConfig.SITE_ID = address.getCode();
                addressEntity = address;
                new AddressRepository().savePitchSite(address);
                AppConfig.REGION_CODE = address.getSiteId();
                RxBus.getInstance().postWithKey("site", null);
            }
            addressEntity = new AddressRepository().getPitchSite();
        });
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 spare views of view type 0 for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        homeRv.addOnScrollListener(new HomeScrollListener());
        // A pull reloads columns and apps. The spinner is stopped by showResources, showLightApps
        // or showEmptyView, and onResume also stops it after 100 ms.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            presenter.syncResources(channelId);
            presenter.loadAllApps();
        });
        search_et.setOnClickListener(view -> {
            // Rapid repeated taps are dropped so only one search screen opens.
            if (ClickUtils.isFastClick()) {
                return;
            }
            GXSearchActivity.intent(getActivity(), false);
        });
        search_et.setCanDelete(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.finishRefresh(100);
    }

    @Override
    public void setPresenter() {
        presenter = new AllAppsPresenter();
    }

    @Override
    public void showLightApps(List<LightAppItem> lightApps) {
        // At most 8 apps are kept. When the grid had none, the first non-empty list needs a full
        // rebuild through loadResources, because no personal grid exists yet; otherwise only the
        // grid's items are swapped.
        if (lightApps != null && lightApps.size() > 0) {
            if (lightAppItems == null || lightAppItems.size() == 0) {
                lightAppItems = lightApps;
                if (lightAppItems.size() > 8) {
                    lightAppItems = lightAppItems.subList(0, 8);
                }
                presenter.loadResources(channelId);
            } else {
                lightAppItems = lightApps;
                if (lightAppItems.size() > 8) {
                    lightAppItems = lightAppItems.subList(0, 8);
                }
                if (lightAppAdapter != null) {
                    lightAppAdapter.setItems(lightAppItems);
                }
            }
            refreshLayout.finishRefresh(100);
        } else {
            // An empty or null result drops the apps and rebuilds, so addMineSection leaves the
            // personal section out.
            lightAppItems = new ArrayList<>();
            presenter.loadResources(channelId);
        }
    }

    @Override
    public void showResources(List<ColumnItem> columns, boolean isHotColumn) {
        matter_progressbar.setVisibility(View.GONE);
        // An empty hot column swaps the list for the no-data text and returns early, leaving the
        // previous adapters in place.
        if (isHotColumn && columns.size() == 0) {
            home_nodata_tv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        } else {
            home_nodata_tv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // Per-build state is reset first: lightAppAdapter is set again only if addMineSection
        // builds a personal grid, and tab tags restart at 0.
        lightAppAdapter = null;
        tabIndex = 0;
        tabNames.clear();
        tl_all_apps.removeAllTabs();

        refreshLayout.finishRefresh();
        delegateAdapter.removeAdapters(adapters);


        adapters = new LinkedList<>();
        // Old child views are dropped and the same DelegateAdapter is set again before the new
        // sub-adapters are built.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        ColumnItem lastShown = null;
        for (ColumnItem column : columns) {
            // A column with style type "mine" becomes the personal block and the tab row. Only
            // resource type "3" columns get a section and a tab, and other columns are skipped.
            // Section and tab are added in the same step, so the n-th tab matches the n-th
            // AllAppsTitleAdapter.
            if (column.getStyleType().equals("mine")) {
                addMineSection(column);
                continue;
            }

            if ("3".equals(column.getResourceType())) {
                addSection(column, column.getAppList(), gridStyle);
                addTab(column.getName());
                lastShown = column;
            }
        }

        if (tabAdapter != null) {
            tabAdapter.setTabNames(tabNames);
        }


        // The spacer is sized from the last column that was shown. With none there is no spacer.
        if (lastShown != null) {
            addBottomSpacer(lastShown);
        }

        // All sub-adapters are handed over together once the list is complete.
        delegateAdapter.addAdapters(adapters);
    }


    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    private void addMineSection(ColumnItem column) {
        // The personal title and grid appear only for a logged-in user with at least one app; the
        // tab row is added in every case.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())
                && lightAppItems != null && lightAppItems.size() > 0) {
            ColumnTitleAdapter titleAdapter;
            // Since the list is capped at 8, "more" shows whenever the cap is reached, and its
            // listener opens AppsSubActivity for this channel.
            if (lightAppItems != null && (lightAppItems.size() == 8 || lightAppItems.size() > 8)) {
                titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), column.getName(), "more", getActivity());
            } else {
                titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), column.getName(), "", getActivity());
            }
            titleAdapter.setMoreListener(() -> {
                AppsSubActivity.start(getActivity(), channelId);
            });
            adapters.add(titleAdapter);


            // createLightAppAdapter appends the grid right after the title, and the "全部服务" header
            // follows. The personal block is therefore title, apps and header before the tab row.
            lightAppAdapter = createLightAppAdapter(new ArrayList<>(), gridStyle);
            if (lightAppItems.size() > 8) {
                lightAppItems = lightAppItems.subList(0, 8);
            }
            lightAppAdapter.setItems(lightAppItems);

            ColumnTitleAdapter titleAdapter1 = new ColumnTitleAdapter(new SingleLayoutHelper(), "全部服务");
            adapters.add(titleAdapter1);
        }

        tabAdapter = new AllAppsTabAdapter(new SingleLayoutHelper(), getActivity(), this);
        adapters.add(tabAdapter);
    }

    private void addSection(ColumnItem column, List<LightAppItem> items, String style) {
        // Adds a title row, then a grid of the column's apps padded to full rows;
        // createLightAppAdapter appends that grid to adapters itself.
        AllAppsTitleAdapter titleAdapter = new AllAppsTitleAdapter(new SingleLayoutHelper(), column.getName());
        adapters.add(titleAdapter);

        List<LightAppItem> fillItems = fillWithPlaceholders(items, style, column.getName());
        LightAppAdapter columnAdapter = createLightAppAdapter(fillItems, style);
    }

    private LightAppAdapter createLightAppAdapter(List<LightAppItem> fillItems, String style) {
        // Four cells per row; with auto-expand off, a short last row is not stretched.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setAutoExpand(false);

        // -1 is opaque white as an ARGB int.
        layoutHelper.setBgColor(-1);

        LightAppAdapter adapter = new LightAppAdapter(layoutHelper, "2");
        adapters.add(adapter);
        adapter.setItems(fillItems);

        // Placeholder cells of type "default" ignore taps. Real items are passed to
        // MineApi.saveFoot, then opened in AppWebviewActivity with their summary and app id.
        adapter.setOnItemClickListener((item, position) -> {
            if (item.getType().equals("default")) {
                return;
            }
            new MineApi().saveFoot(item);
            AppWebviewActivity.start(getActivity(), item.getSummary(), item.getTitle(), "", "", item.getAppId(), item.getTitle(), "");
        });

        return adapter;
    }

    // Pads the list with "default" items so the last grid row is full
    private List<LightAppItem> fillWithPlaceholders(List<LightAppItem> list, String style, String columnName) {
        // Items are appended to the given list itself, which is also returned. Style "1" pads to a
        // multiple of 2 and style "2" to a multiple of 4. For example, 6 items in style "2" leave
        // remainder 2, so 2 placeholders make 8. Other styles return the list unchanged.
        int remainder = 0;
        if (style.equals("1")) {
            remainder = list.size() % 2;
            if (remainder != 0) {
                for (int i = 0; i < (2 - remainder); i++) {
                    LightAppItem item = new LightAppItem("default", columnName);
                    list.add(item);
                }
            }
        } else if (style.equals("2")) {
            remainder = list.size() % 4;
            if (remainder != 0) {
                for (int i = 0; i < (4 - remainder); i++) {
                    LightAppItem item = new LightAppItem("default", columnName);
                    list.add(item);
                }
            }
        }
        return list;
    }


    // Adds empty space below the last section so it can be scrolled up to the top
    private void addBottomSpacer(ColumnItem column) {
        List<LightAppItem> items = column.getAppList();
        int appsHeight = 0;
        if (column.getStyle().equals("1")) {
            // Rows are rounded up: in style "2", 6 apps make 2 rows, so appsHeight is 2 × 105dp.
            // Style "1" uses 55dp per two-app row, and other styles count no rows.
            int size = items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1;
            appsHeight = DensityUtils.dp2px(55.0F) * size;
        } else if (column.getStyle().equals("2")) {
            int size = items.size() % 4 == 0 ? items.size() / 4 : items.size() / 4 + 1;
            appsHeight = DensityUtils.dp2px(105.0F) * size;
        }

        int padding = DensityUtils.dp2px(80.0F);
        int listHeight = padding + appsHeight;
        int topBarHeight = StatusBarUtils.getStatusBarHeight();
        int tabHeight = DensityUtils.dp2px(105.0F);
        // The spacer takes the screen height left after the last section (80dp padding plus its
        // rows), a 105dp tab allowance and the status bar. It is not clamped, so a section taller
        // than the screen gives a negative value.
        int spaceHeight = ScreenUtils.getScreenHeight() - listHeight - tabHeight - topBarHeight;

        AllAppsBottomAdapter bottomAdapter = new AllAppsBottomAdapter(new LinearLayoutHelper(), spaceHeight);
        adapters.add(bottomAdapter);
    }

    private void addTab(String name) {
        tabNames.add(name);
        TabLayout.Tab tabAt = tl_all_apps.newTab().setText(name);
        View tabView = createTabView(name);
        tabAt.setCustomView(tabView);
        if (tabAt.getCustomView() != null) {
            // The click handler goes on the custom view's parent, the tab's own view, tagged with
            // this tab's index; a tap calls selectTab with that tag.
            View parent = (View) tabAt.getCustomView().getParent();

            parent.setTag(tabIndex);
            tabIndex++;
            parent.setOnClickListener(v -> {
                selectTab((int) parent.getTag());
            });
        }

        tl_all_apps.addTab(tabAt);
    }

    private void scrollToPosition(int position) {
        // An on-screen row is scrolled by its top minus 44dp, so it lands 44dp below the list's
        // top edge. Otherwise smoothScrollToPosition brings it into view, and pendingScroll makes
        // the scroll listener call this method again once idle, when the row is laid out and the
        // exact offset can be applied.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
            int i = position - firstVisibleItemPosition;
            if (i >= 0 && i < homeRv.getChildCount()) {
                int scrollRange = layoutManager.findViewByPosition(position).getTop() - DensityUtils.dp2px(44.0F);
                homeRv.smoothScrollBy(0, scrollRange);
            }
        } else {
            // Target not laid out yet: scroll to it first and adjust once scrolling stops
            homeRv.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            pendingScroll = true;
        }
    }

    public void selectTab(int index) {
        // len starts at -1 and adds each adapter's item count, so after an adapter it holds that
        // adapter's last position; for a one-row title that is the title itself. Example: a
        // one-row personal title, 8 apps, a one-row header and the tab row put the first
        // AllAppsTitleAdapter at 11, so index 0 scrolls to 11.
        int len = -1;
        int count = -1;
        for (DelegateAdapter.Adapter adapter : adapters) {
            len += adapter.getItemCount();

            if (adapter instanceof AllAppsTitleAdapter) {
                count++;
                if (index == count) {
                    scrollToPosition(len);
                }
            }
        }
    }

    public View createTabView(String tabValue) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gx_item_apps_class_tab, null);
        TextView tab = (TextView) view.findViewById(R.id.txt_tab);
        tab.setText(tabValue);
        return view;
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    class HomeScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The flag is cleared before the call; if the row is still off screen,
            // scrollToPosition sets it again for another round.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                scrollToPosition(pendingScrollPosition);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int pos = layoutManager.findFirstVisibleItemPosition();
            // Tab tracking starts once the first visible position is past the personal block. With
            // one-row titles and 8 apps, the title is 0, apps 1 to 8, header 9 and tab row 10, so
            // pos must reach 10. With no personal grid it always runs.
            if ((lightAppAdapter == null) || (lightAppAdapter != null && pos >= lightAppAdapter.getItemCount() + 2)) {
                // Tabs show only while the list can still scroll up; the divider line shows either
                // way.
                if (recyclerView.canScrollVertically(-1)) {
                    tl_all_apps.setVisibility(View.VISIBLE);
                } else {
                    tl_all_apps.setVisibility(View.GONE);
                }
                line.setVisibility(View.VISIBLE);

                // Skip the first row when it is almost hidden behind the tab bar
                View view = layoutManager.findViewByPosition(pos);
                // A row whose bottom is within 44dp of the top counts as covered, so pos moves one
                // row on: 4 positions for a four-cell row, 2 for a two-cell row, 1 otherwise.
                if (view.getTop() + view.getHeight() <= DensityUtils.dp2px(44.0F)) {
                    RecyclerView.ViewHolder holder = homeRv.getChildViewHolder(layoutManager.findViewByPosition(pos));

                    if (holder instanceof LightAppAdapter.FourGridHolder) {
                        pos = pos + 4;
                    } else if (holder instanceof LightAppAdapter.TwoGridHolder) {
                        pos = pos + 2;
                    } else {
                        pos++;
                    }
                }

                if (delegateAdapter != null) {
                    RecyclerView.ViewHolder holder = homeRv.getChildViewHolder(layoutManager.findViewByPosition(pos));
                    // A title holder supplies its title and a grid holder its getLink value. Every
                    // tab whose name equals it is selected and reported, so duplicated names
                    // report each match.
                    if (holder instanceof AllAppsTitleAdapter.TitleHolder) {
                        String name = ((AllAppsTitleAdapter.TitleHolder) holder).getTitle();
                        for (int i = 0; i < tabNames.size(); i++) {
                            if (name.equals(tabNames.get(i))) {
                                tl_all_apps.getTabAt(i).select();
                                if (pageSelectedListener != null) {
                                    pageSelectedListener.onPageSelected(i);
                                }
                            }
                        }
                    } else if (holder instanceof LightAppAdapter.FourGridHolder) {
                        String name = ((LightAppAdapter.FourGridHolder) holder).getLink();
                        for (int i = 0; i < tabNames.size(); i++) {
                            if (name.equals(tabNames.get(i))) {
                                tl_all_apps.getTabAt(i).select();
                                if (pageSelectedListener != null) {
                                    pageSelectedListener.onPageSelected(i);
                                }
                            }
                        }
                    } else if (holder instanceof LightAppAdapter.TwoGridHolder) {
                        String name = ((LightAppAdapter.TwoGridHolder) holder).getLink();
                        for (int i = 0; i < tabNames.size(); i++) {
                            if (name.equals(tabNames.get(i))) {
                                tl_all_apps.getTabAt(i).select();
                                if (pageSelectedListener != null) {
                                    pageSelectedListener.onPageSelected(i);
                                }
                            }
                        }
                    }
                }
            } else {
                // Back at the header, the tabs and line are hidden and tab 0 is selected and
                // reported.
                tl_all_apps.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                TabLayout.Tab firstTab = tl_all_apps.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(0);
                }
            }
        }
    }
}
