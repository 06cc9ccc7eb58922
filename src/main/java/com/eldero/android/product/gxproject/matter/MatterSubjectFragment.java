/*
 * Builds a scrolling service page from an ordered stack of vlayout sub-adapters held in adapters
 * and shown through one DelegateAdapter: a leading row, an optional my-tasks header and list, a
 * tab title, the grid for the selected tab and a more row, then a hot section and a spacer once
 * the count request answers. Column data comes from the presenter and is split into three lists by
 * column type. refreshListData maps the list for the current tab and user type into the visible
 * grid. Login events, pull-to-refresh, user-type changes and tab clicks all go through
 * buildAdapters or reloadData. reloadData needs moreAdapter and categoryAdapter, which initView
 * creates, so initView has to have run before initData.
 */
package com.eldero.android.product.gxproject.matter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appsubject.adapter.SpaceAdapter;
import com.eldero.android.product.gxproject.callback.CallbackManager;
import com.eldero.android.product.gxproject.callback.LoadingListener;
import com.eldero.android.product.gxproject.matter.activity.MatterListActivity;
import com.eldero.android.product.gxproject.matter.adapter.MatterListRvAdapter;
import com.eldero.android.product.gxproject.matter.adapter.MatterMoreAdapter;
import com.eldero.android.product.gxproject.matter.adapter.MatterSubjectAdapter;
import com.eldero.android.product.gxproject.matter.adapter.MatterTabTitleAdapter;
import com.eldero.android.product.gxproject.matter.presenter.MatterContracts;
import com.eldero.android.product.gxproject.matter.presenter.MatterRepository;
import com.eldero.android.product.gxproject.matter.presenter.ColumnPresenter;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.activity.GXDothingListActivity;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 主题分类列表样式
 */

public class MatterSubjectFragment extends BaseMvpFragment<ColumnPresenter> implements LoadingListener, MatterContracts.ColumnView {

    /**
     * Read from the arguments in initData and passed to presenter.queryColumns both as the channel
     * and as the root column id.
     */
    private String channelId;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Replaced by a new list on every buildAdapters call. The count callback compares its captured
     * list with this field by identity to detect a newer build.
     */
    private List<DelegateAdapter.Adapter> adapters;

    /**
     * categoryAdapter and hotAdapter survive rebuilds and are only created when null.
     * departmentAdapter exists only after the second tab has been clicked.
     */
    private MatterSubjectAdapter myTaskAdapter;
    private MatterSubjectAdapter categoryAdapter;
    private MatterSubjectAdapter hotAdapter;
    private MatterSubjectAdapter departmentAdapter;

    /**
     * When true, the grid is the 4-column categoryAdapter; when false, it is the 2-column
     * departmentAdapter. The value survives rebuilds, so a rebuild restores the chosen tab.
     */
    private Boolean isTopicTab = true;// 是否是主题分类标签

    /**
     * Replaced in initView by the argument value (empty if absent) and later by top bar clicks. It
     * is compared with AppConfig.PERSON_TYPE_NATURAL to pick the personal or the legal list.
     */
    private String userType = "自然人";

    /**
     * Created once in initView and added to every rebuild. refreshListData updates its column id
     * to the current userType.
     */
    private MatterMoreAdapter moreAdapter;

    private UserManager userHelper;
    /**
     * Null means logged out. This gates the my-tasks section and the login redirect in the
     * hot-item actions.
     */
    private UserInfo currentUser;

    private MatterRepository matterLoader;
    private MineApi myTaskLoader;

    /**
     * Holds at most two entries after loadMyTasks. It can become null if the loader hands back
     * null.
     */
    private List<MineArticle> myTasks = new ArrayList<>();

    @BindView(R.id.matter_mtopbar)
    mTopBar matter_mtopbar;

    // 下拉刷新
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The selected site; null when none has been saved yet.
     */
    private AddressEntity siteInfo;
    /**
     * Filled by onColumnsLoaded. A null result from queryColumns makes refreshListData show an
     * empty grid.
     */
    private List<ColumnItem> personalMatters = new ArrayList<>();
    private List<ColumnItem> legalMatters = new ArrayList<>();
    private List<ColumnItem> departmentMatters = new ArrayList<>();

    //添加栏目的索引位置
    private int insertIndex = 2;
    @BindView(R.id.rv_list)
    RecyclerView homeRv;

    /**
     * Both argument keys are read back later with an empty-string default, so a missing value
     * becomes "".
     */
    public static MatterSubjectFragment newInstance(String channelId,String user_type) {
        Bundle arguments;
        arguments = new Bundle();
        arguments.putString("channelid", channelId);
        arguments.putString("USERTYPE",user_type);
        MatterSubjectFragment mRightFragment = new MatterSubjectFragment();
        mRightFragment.setArguments(arguments);
        return mRightFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_matter_subject;
    }

    @Override
    protected void initData() {
        channelId = getArguments().getString("channelid", "");
        // A login event refreshes the cached user, drops the previous user's tasks, rebuilds the
        // sections and reloads my tasks, so the my-task rows appear without reopening the page.
        RxBus.getInstance().toObservableByKey("login").compose(bindToLifecycle()).subscribe(loginEvent -> {
            currentUser = userHelper.getCurrentUser();
            myTasks = new ArrayList<>();

            buildAdapters();
            loadMyTasks();
        });
        myTaskLoader = new MineApi();

        // Cached columns are applied right away so the grid can fill before refreshColumns is
        // asked for the same channel.
        List<ColumnItem> columns = presenter.queryColumns(channelId, channelId);
        if (columns != null) {
            onColumnsLoaded(columns);
        }
        presenter.refreshColumns(channelId);


        // Fills the grid from the lists that are now present and starts the my-task load.
        reloadData();
    }

    @Override
    protected void initView() {

        CallbackManager.INSTANCE.setLoadingListener(this);

        matter_mtopbar.setTitle("办事");
        // A new user type only refills the grid and reloads tasks. The tab and sections are kept.
        matter_mtopbar.setClickListener(type -> {
            userType = type;

            reloadData();
        });
        // With no saved site, the top bar shows a fixed default label.
        siteInfo = new AddressRepository().getPitchSite();
        matter_mtopbar.setAddress(siteInfo != null ? siteInfo.getName() : "自治区级");
        matter_mtopbar.setChangeListener(site -> {
            // Only a site with a different code changes anything. SITE_ID and REGION_CODE are set
            // before the "site" event is posted, so listeners read the new values. Later count
            // requests and URLs also use REGION_CODE.
            if (siteInfo == null || !siteInfo.getCode().equals(site.getCode())) {
                AppConfig.SITE_ID = site.getSiteId();
                siteInfo = site;
                new AddressRepository().savePitchSite(site);
                AppConfig.REGION_CODE = site.getCode();
                // 发送地区切换的通知
                RxBus.getInstance().postWithKey("site", null);
            }
            // Re-read from the repository in every case, so siteInfo matches what is stored.
            siteInfo = new AddressRepository().getPitchSite();
        });

        userType=getArguments().getString("USERTYPE","");
        moreAdapter = new MatterMoreAdapter(new LinearLayoutHelper(), userType,getActivity());

        userHelper = new UserManager();
        currentUser = userHelper.getCurrentUser();
        layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);

        // One dedicated pool that keeps up to 20 recycled views of view type 0.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        // Created once; each buildAdapters call reattaches it to homeRv.
        delegateAdapter = new DelegateAdapter(layoutManager, false);


        // The first build, before any column data or tasks exist.
        buildAdapters();

        // finishRefresh is later called by loadMyTasks when logged out, or by the count callback
        // of the rebuild that the task load triggers.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> reloadData());
    }

    @Override
    public void onResume() {
        // Stops any refresh indicator still running, with a 100 ms delay, whenever the fragment
        // resumes.
        refreshLayout.finishRefresh(100);
        super.onResume();
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    /**
     * Copies each column's type, name and icon into a MatterTheme. Null or empty input gives an
     * empty list, never null.
     */
    private List<MatterTheme> toAdapterItems(List<ColumnItem> columns) {
        List<MatterTheme> items = new ArrayList<>();
        if (columns != null && columns.size() > 0) {
            for (ColumnItem column : columns) {

                MatterTheme item = new MatterTheme();
                item.setCode(column.getType());
                item.setName(column.getName());
                item.setIconUrl(column.getIcon());

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Same mapping, but capped: 9 columns give 6 items, 4 columns give 4.
     */
    private List<MatterTheme> toPreviewItems(List<ColumnItem> columns) {
        List<MatterTheme> items = new ArrayList<>();
        if (columns != null && columns.size() > 0) {
            // 最多取前 6 个
            for (int k = 0; k < 6 && k < columns.size(); k++) {
                ColumnItem column = columns.get(k);
                MatterTheme item = new MatterTheme();
                item.setCode(column.getType());
                item.setName(column.getName());
                item.setIconUrl(column.getIcon());

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Tears down and rebuilds the section stack. delegateAdapter only receives the new list inside
     * the count callback, so the page shows no rows between a rebuild and that answer. Tab swaps
     * by index work only after that callback has run.
     */
    private void buildAdapters() {

        // Removes the previous build's sub-adapters before the new list replaces the field.
        delegateAdapter.removeAdapters(adapters);
        delegateAdapter.clear();
        adapters = new LinkedList<>();

        // Drops child views left from the previous build, then attaches the emptied
        // delegateAdapter again.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        // Always at index 0. The last argument selects the row kind.
        MatterSubjectAdapter spaceAdapter = new MatterSubjectAdapter(new LinearLayoutHelper(), getActivity(), userType, "1");
        adapters.add(spaceAdapter);

        // 我的办件完成后追加

        if (currentUser != null && !StringUtils.isEmpty(currentUser.getItemId())) {

            // The tasks header and list are added only when the user is logged in with a non-empty
            // item id and has at least one task. They take indexes 1 and 2.
            if (myTasks != null && myTasks.size() > 0) {

                ColumnTitleAdapter moreAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "我的办件", "more", getActivity());
                // This local shadows the moreAdapter field only inside this block.
                moreAdapter.setMoreListener(() -> GXDothingListActivity.start(getActivity()));
                adapters.add(moreAdapter);

                myTaskAdapter = new MatterSubjectAdapter(new LinearLayoutHelper(), getActivity(), userType, "2");
                myTaskAdapter.setDonthingList(myTasks);
                adapters.add(myTaskAdapter);

                // insertIndex is the grid's position in adapters. Without tasks: row 0, title 1,
                // grid 2. With tasks: row 0, header 1, list 2, title 3, grid 4.
                insertIndex = 4;
            } else {
                insertIndex = 2;
            }

        } else {

            insertIndex = 2;

        }

        // Recreated on each build with the current isTopicTab, so its highlight matches the
        // restored tab.
        MatterTabTitleAdapter tabTitleadapter = new MatterTabTitleAdapter(new LinearLayoutHelper(), getActivity(), "主题分类", "部门分类", isTopicTab);
        tabTitleadapter.setListener(new MatterTabTitleAdapter.TabTitleListener() {
            @Override
            public void onFirstTitleClick() {
                // A click on the tab that is already selected is ignored, so the grid is not
                // replaced.
                if (isTopicTab) {
                    return;
                }

                isTopicTab = true;

                tabTitleadapter.setFirstSelected(isTopicTab);

                // A 4-column grid whose last row is not stretched. -1 as a color int is opaque
                // white.
                GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
                layoutHelper.setAutoExpand(false);
                layoutHelper.setBgColor(-1);


                categoryAdapter = new MatterSubjectAdapter(layoutHelper, getActivity(), userType, "3");

                // The swap is done at the same index in both adapters and delegateAdapter so they
                // stay in step. It relies on insertIndex matching the grid's current position.
                adapters.remove(insertIndex);
                adapters.add(insertIndex, categoryAdapter);

                delegateAdapter.removeAdapter(insertIndex);
                delegateAdapter.addAdapter(insertIndex, categoryAdapter);

                // Fills the new grid from the personal or legal list.
                refreshListData();

            }

            @Override
            public void onSecondTitleClick() {
                if (!isTopicTab) {
                    return;
                }

                isTopicTab = false;

                tabTitleadapter.setFirstSelected(isTopicTab);

                // A 2-column grid for the second tab, filled with at most six department entries.
                GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                layoutHelper.setAutoExpand(false);
                layoutHelper.setBgColor(-1);

                departmentAdapter = new MatterSubjectAdapter(layoutHelper, getActivity(), userType, "5");

                adapters.remove(insertIndex);
                adapters.add(insertIndex, departmentAdapter);

                delegateAdapter.removeAdapter(insertIndex);
                delegateAdapter.addAdapter(insertIndex, departmentAdapter);

                refreshListData();
            }
        });
        // The title lands at insertIndex - 1, directly above the grid.
        adapters.add(tabTitleadapter);

        // 引导：主题分类,部门分类
        if (categoryAdapter == null && isTopicTab) {
            GridLayoutHelper layoutHelper2 = new GridLayoutHelper(4);
            layoutHelper2.setAutoExpand(false);
            layoutHelper2.setBgColor(-1);
            categoryAdapter = new MatterSubjectAdapter(layoutHelper2, getActivity(), userType, "3");
        }
        adapters.add(isTopicTab ? categoryAdapter : departmentAdapter);
        // 更多
        adapters.add(moreAdapter);
        // 热门办事
        matterLoader = new MatterRepository();

        // Snapshot of this build's list. If the user logs in and the task load rebuilds again
        // before the first counts return, the older answer only stops the refresh indicator and is
        // dropped.
        final List<DelegateAdapter.Adapter> builtAdapters = adapters;
        matterLoader.loadItemCounts(AppConfig.REGION_CODE, "3", matters -> {

            refreshLayout.finishRefresh();// 停止刷新
            if (builtAdapters != adapters) {
                return;
            }

            // The hot header and list are appended only when the answer has entries.
            if (matters != null && matters.size() > 0) {
                // 热门办事
                ColumnTitleAdapter moreAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "热门办事", "more", getActivity());
                moreAdapter.setMoreListener(() -> MatterListActivity.start(getActivity(), userType, "all", null));
                adapters.add(moreAdapter);

                // Created once and reused. Later builds give it the new list and a new listener.
                if (hotAdapter == null) {
                    LinearLayoutHelper plinear2 = new LinearLayoutHelper();
                    plinear2.setMarginBottom(DensityUtils.dp2px(10.0F));
                    hotAdapter = new MatterSubjectAdapter(plinear2, getActivity(), userType, "4");
                }

                adapters.add(hotAdapter);

                hotAdapter.setMatterList(matters);
                // The actions read the currentUser field at click time. Logged-out users still get
                // the guide without a user parameter, but apply and appointment send them to the
                // login page.
                hotAdapter.setListener(new MatterListRvAdapter.MatterListListener() {
                    @Override
                    public void onContentClick(MatterParams item) {

                        // 办事指南

                        String url = "";

                        if (currentUser != null) {
                            url = AppConfig.GUIDE_URL + "?sxbm=" + item.getMatterCode() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        } else {
                            url = AppConfig.GUIDE_URL + "?sxbm=" + item.getMatterCode() + "&qhdm=" + AppConfig.REGION_CODE;

                        }
                        GXMatterWebViewActivity.start(getActivity(), "办事指南", url, item.getMatterName(), item.getMatterCode(), "content");

                    }

                    @Override
                    public void onConsultClick(MatterParams item) {
                        // 我要申办
                        if (currentUser == null) {
                            // Only the login page opens. The section is rebuilt later by the login
                            // event.
                            GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                            return;
                        }
                        String url = AppConfig.ONLINE_DECLARATION_URL + "?sxbm=" + item.getMatterCode() + "&jdjg=" + item.getAgency() + "&sxmc=" + item.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        GXMatterWebViewActivity.start(getActivity(), "我要申办", url, item.getMatterName(), item.getMatterCode(), "");

                    }

                    @Override
                    public void onSubClick(MatterParams item) {
                        // 我要预约
                        if (currentUser == null) {
                            GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                            return;
                        }
                        String url = AppConfig.APPOINTMENT_URL + "?sxbm=" + item.getMatterCode() + "&jdjg=" + item.getAgency() + "&sxmc=" + item.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        GXMatterWebViewActivity.start(getActivity(), "我要预约", url, item.getMatterName(), item.getMatterCode(), "");

                    }

                    @Override
                    public void onAppraiseClick(MatterParams item) {
                        // Appraise only shows a toast.
                        ToastUtils.showShort("正在建设中");
                    }

                    @Override
                    public void onItemClick(MatterParams item) {

                    }
                });

            }

            // The spacer is appended whether or not the hot section was added.
            addAppSubjectSection();

            // 填充到此空白的视图容器中
            delegateAdapter.addAdapters(adapters);
        });

    }

    /**
     * Refills the grid first, then reloads tasks. The task load rebuilds all sections when the
     * user is logged in.
     */
    private void reloadData() {

        refreshListData();

        loadMyTasks();
    }

    /**
     * On the first tab it maps the full personal list when userType equals PERSON_TYPE_NATURAL,
     * otherwise the legal list. On the second tab it maps at most six department entries. It needs
     * categoryAdapter or departmentAdapter, depending on the tab, to be non-null.
     */
    private void refreshListData() {

        List<MatterTheme> themeListItems = new ArrayList<>();

        if (isTopicTab) {

            if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
                if (personalMatters != null) {
                    themeListItems = toAdapterItems(personalMatters);
                    moreAdapter.setColumnId(userType);
                }
            } else {
                if (legalMatters != null) {
                    themeListItems = toAdapterItems(legalMatters);
                    moreAdapter.setColumnId(userType);
                }
            }

            categoryAdapter.setThemeList(themeListItems);
        } else {
            if (departmentMatters != null) {
                themeListItems = toPreviewItems(departmentMatters);
            }
            departmentAdapter.setThemeList(themeListItems);
        }
    }

    private void loadMyTasks() {

        // Only stops the refresh indicator unless logged in with a non-empty login ID. In that case
        // the previous myTasks stays as it is.
        if (currentUser != null && !StringUtils.isEmpty(currentUser.getItemId())) {
            String idCard = "";
            // User type "1" takes the ID number from getUserIdcard; any other type takes it from
            // getIdcardNum.
            if (currentUser.getUserType().equals("1")) {
                idCard = currentUser.getUserIdcard();
            } else {
                idCard = currentUser.getIdcardNum();
            }

            myTaskLoader.loadCertificates(idCard, currentUser.getUserType(), certificates -> {
                // Keeps the first two results: 5 results become 2, 1 stays 1, and null is stored
                // as null, which buildAdapters treats as no tasks. subList is a view of the
                // returned list.
                if (certificates != null && certificates.size() > 2) {
                    myTasks = certificates.subList(0, 2);
                } else {
                    myTasks = certificates;
                }

                buildAdapters();

            });
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 添加间隔
     */
    public void addAppSubjectSection() {

        // Always the final section of a build.
        SpaceAdapter spaceAdapter = new SpaceAdapter(new SingleLayoutHelper());
        adapters.add(spaceAdapter);
    }

    /**
     * Each top-level column of type "gr", "fr" or "bm" fills one list through a second query by
     * its id. Other types are ignored, a repeated type keeps the last result, and empty input
     * leaves all lists unchanged. Only the category grid is refilled here, and it always takes the
     * personal or legal list.
     */
    @Override
    public void onColumnsLoaded(List<ColumnItem> columns) {

        if (columns != null && columns.size() > 0) {
            for (ColumnItem column : columns) {
                if (column.getType().equals("gr")) {
                    personalMatters = presenter.queryColumns(channelId, column.getId());

                    continue;
                }
                if (column.getType().equals("fr")) {
                    legalMatters = presenter.queryColumns(channelId, column.getId());

                    continue;
                }
                if (column.getType().equals("bm")) {
                    departmentMatters = presenter.queryColumns(channelId, column.getId());
                }
            }
        }

        if (categoryAdapter != null) {
            List<MatterTheme> themeListItems = toAdapterItems(userType.equals(AppConfig.PERSON_TYPE_NATURAL) ? personalMatters : legalMatters);
            categoryAdapter.setThemeList(themeListItems);
        }
    }

    /**
     * These view callbacks do nothing, so empty, loading and message signals leave the screen
     * unchanged.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void toastMessage(String msg) {

    }


}
