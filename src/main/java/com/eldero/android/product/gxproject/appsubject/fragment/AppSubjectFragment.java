/*
 * Shows a channel's subject page as one RecyclerView whose rows are vlayout sub-adapters, rebuilt
 * from a column list and the signed-in user's favorite light apps. initData reads the channel ids
 * from the arguments and asks AppSubjectPresenter for columns and, for a signed-in user, for
 * favorites. The presenter answers through showColumns and showLightApps, and each of these may
 * call renderColumns. renderColumns throws away every sub-adapter and appends new ones in column
 * order, so the order of the adapters.add calls is the on-screen order. The fields lightAppList,
 * columnList, currentUser and lightAppAdapter are shared by these callbacks, the RxBus login and
 * collect events and the pull-to-refresh handler.
 */
package com.eldero.android.product.gxproject.appsubject.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.allapps.activity.AllAppsActivity;
import com.eldero.android.product.gxproject.appssub.AppsSubActivity;
import com.eldero.android.product.gxproject.appsubject.adapter.SpaceAdapter;
import com.eldero.android.product.gxproject.appsubject.adapter.SubjectTopAdapter;
import com.eldero.android.product.gxproject.appsubject.mvp.AppSubjectContract;
import com.eldero.android.product.gxproject.appsubject.mvp.AppSubjectPresenter;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.rx.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppSubjectFragment extends BaseMvpFragment<AppSubjectPresenter> implements AppSubjectContract.View2 {
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_progressbar)
    ProgressBar home_progressbar;
    @BindView(R.id.home_nodata_tv)
    TextView home_nodata_tv;

    @BindView(R.id.siri_button_white)
    ImageView siri_button;


    /**
     * Favorites shown in the mine column, at most eight after showLightApps trims them; a null or
     * empty list makes renderColumns skip that column.
     */
    private List<LightAppItem> lightAppList = new ArrayList<>();
    /**
     * Last list passed to showColumns, kept so the login event can rebuild the page without
     * loading again; it may be null or empty.
     */
    private List<ColumnItem> columnList = new ArrayList<>();
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Grid of the mine column, set by addMineColumn and cleared at each render; while it is
     * non-null, showLightApps updates it in place instead of rebuilding the page.
     */
    private LightAppAdapter lightAppAdapter;
    /**
     * Sub-adapters of the current render in display order; it stays null until the first
     * renderColumns, so the helpers that add to it only work from inside that method.
     */
    private List<DelegateAdapter.Adapter> adapters;

    private UserManager userManager;
    /**
     * Read in initData and read again only on the login event; a null user or an empty item id
     * counts as signed out everywhere in this class.
     */
    private UserInfo currentUser;


    private String channelId;
    private String allAppsChannelId;


    /**
     * Builds a grid for one column's apps and appends it to adapters, so a caller that wants a
     * title above it must add the title first. A columnView of "1" gives 2 columns; anything else,
     * including "" or null, gives 4.
     */
    private LightAppAdapter createLightAppAdapter(List<LightAppItem> apps, String columnView) {
        GridLayoutHelper helper;
        if ("1".equals(columnView)) {
            helper = new GridLayoutHelper(2);
        } else {
            helper = new GridLayoutHelper(4);
        }
        helper.setAutoExpand(false);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        helper.setBgColor(-1);

        LightAppAdapter adapter = new LightAppAdapter(helper, columnView);
        adapters.add(adapter);
        adapter.setItems(apps);
        // Clicks are routed by item type: "default" does nothing; "goto" opens the channel's
        // sub-apps page for a signed-in user and the login page otherwise; any other type, such as
        // the "c" that AppSubjectPresenter.parseLightApp sets, opens the item's summary in
        // AppWebviewActivity under the item title. The type must be non-null.
        adapter.setOnItemClickListener((candidate, position) -> {
            if (candidate.getType().equals("default")) {
                return;
            }
            if (candidate.getType().equals("goto")) {
                if (null == currentUser || StringUtils.isEmpty(currentUser.getItemId())) {
                    openLogin();//打开登录页面
                } else {
                    AppsSubActivity.start(getActivity(), channelId);
                }
            } else {
                AppWebviewActivity.start(getActivity(), candidate.getSummary(), candidate.getTitle(), "", "", candidate.getAppId(), candidate.getTitle(), "");
            }
        });
        return adapter;
    }

    /**
     * The keys written here must match the ones initData reads; a key that is missing later reads
     * as "".
     */
    public static AppSubjectFragment newInstance(String channelId, String allAppsCh) {
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelId);
        bundle.putString("ALL_APPS_CHANNEL_ID", allAppsCh);
        AppSubjectFragment fragment = new AppSubjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Places a full-width top block for the column with 10dp of space below it, converted to
     * pixels for the screen density; the block's listener holds this fragment.
     */
    private void addGuideColumn(ColumnItem column) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dp2px(10.0F));

        SubjectTopAdapter adapter = new SubjectTopAdapter(helper, column);
        adapters.add(adapter);
        adapter.setListener(new SubjectItemListener(this));
    }

    /**
     * Adds a title row, then the column's app grid laid out by its appLayout value. A tag of "new"
     * gives a plain title. Any other tag adds a "more" action that opens AllAppsActivity, and that
     * action does nothing while allAppsChannelId is empty. The tag must be non-null.
     */
    private void addTitleColumn(ColumnItem column) {
        ColumnTitleAdapter titleAdapter;
        if (column.getColumnTag().equals("new")) {
            titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), column.getResourceName());
        } else {
            titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), column.getResourceName(), "more", getActivity());
            titleAdapter.setMoreListener(() -> {
                if (!StringUtils.isEmpty(allAppsChannelId)) {
                    AllAppsActivity.start(getActivity(), allAppsChannelId);
                }
            });
        }
        adapters.add(titleAdapter);
        createLightAppAdapter(column.getApps(), column.getAppLayout());
    }

    /**
     * Adds the signed-in user's favorites under the column's title, and adds nothing when signed
     * out. The grid is built empty with layout "2" (four columns), then given lightAppList, and is
     * kept in lightAppAdapter so later favorite updates can skip a full render.
     */
    private void addMineColumn(ColumnItem column) {
        if (null == currentUser || StringUtils.isEmpty(currentUser.getItemId())) {
            return;
        }
        ColumnTitleAdapter titleAdapter;
        titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), column.getResourceName(), "more", getActivity());
        titleAdapter.setMoreListener(() -> {
            if (!StringUtils.isEmpty(allAppsChannelId)) {
                AppsSubActivity.start(getActivity(), allAppsChannelId);
            }
        });
        adapters.add(titleAdapter);
        lightAppAdapter = createLightAppAdapter(new ArrayList<>(), "2");
        lightAppAdapter.setItems(lightAppList);
    }

    /**
     * Rebuilds the whole list from columnList and lightAppList.
     */
    private void renderColumns() {
        // The old sub-adapters are detached from the shared DelegateAdapter before the list is
        // replaced; without this, each render would add another copy of every row.
        delegateAdapter.removeAdapters(adapters);


        adapters = (new LinkedList<>());
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);


        // Cleared so that showLightApps cannot write into a grid from the previous render;
        // addMineColumn sets it again if the mine column is built.
        lightAppAdapter = null;

        // With no columns the list stays empty: the old adapters are already gone and no search
        // spacer is added.
        if (columnList == null) {
            return;
        } else if (columnList.size() == 0) {
            return;
        }
        // Each column takes at most one builder, checked in this order: tag "mine", then column
        // type "3", then a resource name ending in the given suffix; a column that matches none is
        // skipped. Example: a "mine" column with zero favorites is skipped even if its type is
        // "3".
        for (ColumnItem column : columnList) {
            if (column.getColumnTag().equals("mine")) {
                if (lightAppList == null || lightAppList.size() == 0) {
                    continue;
                }
                //我的应用
                addMineColumn(column);
            } else if ("3".equals(column.getColumnType())) {
                //标题
                addTitleColumn(column);
            } else if (column.getResourceName().endsWith("引导")) {
                addGuideColumn(column);
            }
        }
        // The spacer goes after every column, so it is always the last row.
        addSearchEntry();
        // Adding the adapters in list order fixes the on-screen order.
        delegateAdapter.addAdapters(adapters);

    }

    private void openLogin() {
        GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
    }

    /**
     * Appends an empty spacer row at the bottom and binds the siri_button click to
     * GXSearchActivity; because this runs on every render, the listener is simply replaced each
     * time.
     */
    public void addSearchEntry() {
        SpaceAdapter spaceAdapter = new SpaceAdapter(new SingleLayoutHelper());
        adapters.add(spaceAdapter);
        siri_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GXSearchActivity.intent(getActivity(), true);
            }
        });
    }


    /**
     * First hides the loading and no-data views and finishes the refresh, so every outcome ends
     * the loading state. A null or empty list is still stored and shows the no-data text, but rows
     * from an earlier render stay on screen.
     */
    @Override
    public void showColumns(List<ColumnItem> columns) {
        home_progressbar.setVisibility(View.GONE);
        home_nodata_tv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();

        columnList = columns;
        if (columns == null || columns.size() == 0) {
            home_nodata_tv.setVisibility(View.VISIBLE);
        } else {
            renderColumns();
        }


    }

    /**
     * Stores the favorites and keeps only the first eight; for example, twelve favorites become a
     * subList view of items 0 to 7. When the mine grid already exists and the list is non-empty,
     * only that grid is updated. Otherwise the page is rebuilt, which adds the mine column when
     * favorites have appeared or drops it when they have become empty.
     */
    @Override
    public void showLightApps(List<LightAppItem> lightAppList) {
        this.lightAppList = lightAppList;
        if (this.lightAppList != null && this.lightAppList.size() > 0) {
            if (this.lightAppList.size() > 8) {
                this.lightAppList = this.lightAppList.subList(0, 8);
            }
            if (null != lightAppAdapter) {
                lightAppAdapter.setItems(this.lightAppList);
                return;
            }
        }
        renderColumns();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_app_subject;
    }

    /**
     * Without an argument bundle both channel ids stay null. Both loadColumns and fetchSubjectData
     * end in showColumns, so whichever answers later replaces the earlier render. Favorites are
     * requested only for a signed-in user.
     */
    @Override
    protected void initData() {
        userManager = new UserManager();
        currentUser = userManager.getCurrentUser();
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelid", "");
            allAppsChannelId = bundle.getString("ALL_APPS_CHANNEL_ID", "");
        }
        presenter.loadColumns(channelId);
        presenter.fetchSubjectData(channelId);
        if (null != currentUser && !StringUtils.isEmpty(currentUser.getItemId())) {
            presenter.loadFavoriteApps();
            presenter.fetchLightApps(currentUser.getItemId());
        }

        // A collect event fetches favorites again for a signed-in user; bindToLifecycle ends the
        // subscription with the fragment's lifecycle.
        RxBus.getInstance().toObservableByKey("collect").compose(bindToLifecycle()).subscribe(o -> {
            if (null == currentUser || StringUtils.isEmpty(currentUser.getItemId())) {
                return;
            }
            presenter.fetchLightApps(currentUser.getItemId());
        });

        // A login event reads the user again, re-renders the stored columns so the mine column can
        // appear, then fetches that user's favorites, which arrive through showLightApps.
        RxBus.getInstance().toObservableByKey("login").compose(bindToLifecycle()).subscribe(o -> {
            currentUser = userManager.getCurrentUser();
            if (null == currentUser || StringUtils.isEmpty(currentUser.getItemId())) {
                return;
            }
            showColumns(columnList);
            presenter.fetchLightApps(currentUser.getItemId());
        });


    }

    @Override
    protected void initView() {
        // The layout manager is created first because the DelegateAdapter below is built on it.
        layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets the pool keep up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        // Pull-to-refresh reloads only the network page and, when signed in, the favorites; the
        // loadColumns call is not repeated. The indicator is finished by showColumns or
        // showEmptyView.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
            presenter.fetchSubjectData(channelId);
            if (null != currentUser && !StringUtils.isEmpty(currentUser.getItemId())) {
                presenter.loadFavoriteApps();
                presenter.fetchLightApps(currentUser.getItemId());
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new AppSubjectPresenter();
    }

    /**
     * Only ends the refresh animation; the progress bar and the current rows are left as they are.
     */
    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.show(msg);
    }
}
