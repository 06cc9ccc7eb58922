/*
 * Builds the home screen as one RecyclerView whose sections are stacked vlayout sub-adapters. The
 * presenter loads the column list and favourites, and showColumns rebuilds every section from
 * scratch, choosing an add*Section helper per column from its layout type and style type.
 * Event-bus keys "collect", "login", "logout" and "addfoot" trigger reloads or switch the
 * quick-app grid between the server app list and the user's cached favourites. The fields
 * lightAppAdapter, lightAppList and cachedLightApps are shared by showColumns/addMineSection and
 * showQuickApps, and the code handles these callbacks arriving in either order. Picking a site in
 * the toolbar writes it into global config, persists it and posts a "site" event.
 */
package com.eldero.android.product.gxproject.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.adapter.ColumnTitleNewAdapter;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appssub.AppsSubActivity;
import com.eldero.android.product.gxproject.callback.CallbackManager;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.GXHomeToolBar;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GXHomeFragment extends BaseMvpFragment<HomePresenter> implements
        HomeContract.HomeView {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.toolbar)
    GXHomeToolBar toolbar;

    /**
     * Read from the fragment arguments under "channelid" and passed to every presenter load.
     */
    private String channelId;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters for the current build, replaced in showColumns; it is null until the first
     * showColumns, so the add* helpers only work when called from there.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private LightAppAdapter lightAppAdapter;
    private GXHomeCardAdapter cardAdapter;

    /**
     * Set from the style type of an app column that has one, and passed to AppsSubActivity when
     * the "goto" tile is tapped.
     */
    private String appsTitle = "";
    /**
     * Server app list of the "mine" column, shown to logged-out users as at most seven apps plus a
     * "goto" tile.
     */
    private List<LightAppItem> lightAppList = new ArrayList<>();
    /**
     * Favourites delivered by showQuickApps, already trimmed and ending in a "goto" tile, shown to
     * logged-in users.
     */
    private List<LightAppItem> cachedLightApps = new ArrayList<>();
    /**
     * Collects type "2" columns whose style contains "recommended"; cleared at the start of each
     * rebuild.
     */
    private List<ColumnItem> recommendList = new ArrayList<>();
    private List<LightAppItem> footList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;

    private UserManager userManager;
    private UserInfo currentUser;

    /**
     * Currently selected site, so that re-selecting the same site id changes nothing.
     */
    private AddressEntity currentColumn;

    /**
     * Stores the channel id under the same "channelid" key that initData reads back.
     */
    public static GXHomeFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelId);
        GXHomeFragment fragment = new GXHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initData() {
        userManager = new UserManager();
        currentUser = userManager.getCurrentUser();
        footList = new MineApi().getFootHistory();

        Bundle bundle = getArguments();
        if (null != bundle) {
            channelId = bundle.getString("channelid", "");
        }
        // Columns and the component page load for every user; favourites load only below, when the
        // user has a non-empty item id.
        presenter.loadColumns(channelId);
        presenter.loadCompPage(channelId);
        if (currentUser != null && !StringUtils.isEmpty(currentUser.getItemId())) {
            presenter.loadFavorites();
            presenter.refreshFavoriteApps(currentUser.getItemId());
        }

        // After a "collect" event the component page is reloaded, but only for a logged-in user.
        RxBus.getInstance().toObservableByKey("collect").compose(bindToLifecycle()).subscribe(o -> {
            if (currentUser != null && !StringUtils.isEmpty(currentUser.getItemId())) {
                presenter.loadCompPage(channelId);
            }
        });

        // On login the user is re-read; a logged-in user's favourites arrive later through
        // showQuickApps, otherwise the server list is shown again.
        RxBus.getInstance().toObservableByKey("login").compose(bindToLifecycle()).subscribe(o -> {
            currentUser = userManager.getCurrentUser();
            if (currentUser != null && !StringUtils.isEmpty(currentUser.getItemId())) {
                presenter.refreshFavoriteApps(currentUser.getItemId());
            } else if (lightAppAdapter != null) {
                lightAppAdapter.setItems(lightAppList);
            }
        });

        // On logout the grid goes back to the server app list with a trailing "goto" tile.
        RxBus.getInstance().toObservableByKey("logout").compose(bindToLifecycle()).subscribe(o -> {
            currentUser = userManager.getCurrentUser();
            if (lightAppList == null) {
                lightAppAdapter.setItems(new ArrayList<>());
                return;
            }
            // Keeps seven apps so that with the tile there are at most eight, e.g. ten apps become
            // seven plus "goto".
            if (lightAppList.size() >= 8) {
                lightAppList = lightAppList.subList(0, 7);
            }
            // Adds the tile only if the list does not already end with one, as it can when
            // addMineSection has already appended it.
            if (lightAppList.isEmpty() || !"goto".equals(lightAppList.get(lightAppList.size() - 1).getAppType())) {
                lightAppList.add(new LightAppItem("去添加", "goto", R.drawable.img_gx_more_apps));
            }
            if (lightAppAdapter != null) {
                lightAppAdapter.setItems(lightAppList);
            }
        });
    }

    @Override
    protected void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 may keep up to 20 recycled views in this pool.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout ->
                presenter.loadCompPage(channelId));

        toolbar.setChangeListener(addressEntity -> {
            String otherAppid = addressEntity.getSiteId();
            // Applies only a different site id, or any site when none is selected yet; it updates
            // REGION_CODE and SITE_ID, saves the site and notifies "site" listeners.
            if (currentColumn == null || !currentColumn.getSiteId().equals(otherAppid)) {
                AppConfig.REGION_CODE = addressEntity.getSiteCode();
                currentColumn = addressEntity;
                AddressRepository repository = new AddressRepository();
                repository.savePitchSite(addressEntity);
                AppConfig.SITE_ID = addressEntity.getSiteId();
                RxBus.getInstance().postWithKey("site", null);
            }

        });
        // Restores the saved site for the toolbar label, with fixed fallback text when nothing has
        // been saved.
        AddressRepository repository = new AddressRepository();
        currentColumn = repository.getPitchSite();
        toolbar.setText(currentColumn != null ? currentColumn.getSiteName() : "自治区级");

        // An "addfoot" event rebuilds all columns, so the footprint section picks up the new
        // history.
        RxBus.getInstance().toObservableByKey("addfoot").compose(bindToLifecycle()).subscribe(o -> presenter.loadColumns(channelId));
    }

    /**
     * Skips null or empty lists; otherwise adds a title row, then a white list with a 10dp bottom
     * margin whose taps go through InfoItemRouter.
     */
    private void addNewsSection(ColumnItem column, List<InfoItem> infoItems) {
        if (infoItems == null || infoItems.size() <= 0) {
            return;
        }
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        ColumnTitleNewAdapter titleAdapter = new ColumnTitleNewAdapter(
                singleHelper, column.getName());
        adapters.add(titleAdapter);
        LinearLayoutHelper linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(Color.WHITE);
        linearHelper.setMarginBottom(DensityUtils.dp2px(10f));
        InfoListNewAdapter infoListAdapter = new InfoListNewAdapter(
                linearHelper, getActivity());
        adapters.add(infoListAdapter);
        infoListAdapter.setItems(infoItems);
        infoListAdapter.setOnItemClickListener((infoItem, str) -> InfoItemRouter.route(getActivity(), infoItem, ""));
    }

    /**
     * The column argument is an app-layout code: "1" gives a two-column grid, any other value four
     * columns. The adapter is appended to adapters and also returned, so addMineSection can keep a
     * reference to it.
     */
    private LightAppAdapter addLightAppGrid(List<LightAppItem> appItems, String column) {
        GridLayoutHelper gridHelper;
        if ("1".equals(column)) {
            gridHelper = new GridLayoutHelper(2);
        } else {
            gridHelper = new GridLayoutHelper(4);
        }
        gridHelper.setMarginBottom(DensityUtils.dp2px(10f));
        gridHelper.setAutoExpand(false);
        gridHelper.setBgColor(Color.WHITE);
        final LightAppAdapter lightAppAdapter = new LightAppAdapter(
                gridHelper, column);
        adapters.add(lightAppAdapter);
        lightAppAdapter.setItems(appItems);
        lightAppAdapter
                .setOnItemClickListener((lightAppItem, s1) -> {
                    // The "goto" tile asks a logged-out user to log in; otherwise it opens the app
                    // management screen titled with appsTitle.
                    if (lightAppItem.getAppType().equals("goto")) {
                        if (currentUser == null || StringUtils.isEmpty(currentUser.getItemId())) {
                            openLogin();
                            return;
                        }
                        AppsSubActivity.start(getActivity(), appsTitle);
                        return;
                    }
                    // Any other app is recorded in the footprint history before its web page
                    // opens.
                    MineApi mineApi = new MineApi();
                    mineApi.saveFoot(lightAppItem);
                    AppWebviewActivity.start(getActivity(), lightAppItem.getUrl(), lightAppItem.getName(), "", "", lightAppItem.getAppId(), lightAppItem.getName(), "");
                });
        return lightAppAdapter;
    }

    private void addAppSection(ColumnItem column, List<LightAppItem> lightAppItems, String type) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        ColumnTitleNewAdapter titleAdapter;
        // A column without a style type gets a plain title; otherwise the style type becomes
        // appsTitle and the title is drawn in "app" mode with the column image.
        if (StringUtils.isEmpty(column.getStyleType())) {
            titleAdapter = new ColumnTitleNewAdapter(helper, column.getName());
        } else {
            appsTitle = column.getStyleType();
            titleAdapter = new ColumnTitleNewAdapter(helper, column.getName(), "app", column.getImageUrl());
        }
        adapters.add(titleAdapter);
        addLightAppGrid(lightAppItems, type);
    }

    /**
     * Uses footList as last read, which showColumns refreshes just before calling this.
     */
    private void addFootAdapter() {
        HomeFootAdater lightAppAdapter = new HomeFootAdater(
                getActivity());
        lightAppAdapter.setData(footList);
        adapters.add(lightAppAdapter);
    }

    /**
     * Tapping the scan banner only shows a toast; the camera scanner is reached from the top-four
     * row.
     */
    private void addScanSection(ColumnItem column) {
        GXScanAdapter scanAdapter = new GXScanAdapter(new SingleLayoutHelper(), column.getImageUrl());
        scanAdapter.setClickListener(new GXScanAdapter.ClickListener() {
            @Override
            public void onClick() {
                ToastUtils.showShort("正在建设中");
            }
        });
        adapters.add(scanAdapter);
    }

    /**
     * Only the item titles go to the notice adapter; a null list gives an empty notice, and
     * tapping it opens the whole column.
     */
    private void addNoticeSection(ColumnItem column, List<InfoItem> infoItems) {
        List<String> content = new ArrayList<>();
        for (int i = 0; infoItems != null && i < infoItems.size(); i++) {
            InfoItem item = infoItems.get(i);
            content.add(item.getTitleText());
        }
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setMarginBottom(DensityUtils.dp2px(10f));
        final InfoListNoticeAdapter noticeAdapter = new InfoListNoticeAdapter(
                singleHelper, content);
        adapters.add(noticeAdapter);
        noticeAdapter.setOnNoticeClickListener(() -> WrapFragmentActivity.startColumn(getActivity(), column));
    }

    /**
     * Type "2" recommended columns later push themselves into this adapter, so a recommended_title
     * column must come before them in the list.
     */
    private void addRecommendSection() {
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        recommendAdapter = new RecommendAdapter(getActivity(), singleHelper);
        recommendAdapter.setItems(recommendList);
        adapters.add(recommendAdapter);
    }

    private void addCardSection(ColumnItem column) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        ColumnTitleNewAdapter titleAdapter = new ColumnTitleNewAdapter(helper, column.getName(), "card", getActivity());
        titleAdapter.setMoreListener(new ColumnTitleNewAdapter.CardClickListener() {
            @Override
            public void onMoreClick() {
                // "More" on the card title opens the multi-certificate page; tapping the title
                // itself only shows a toast.
                GXUserWebViewActivity.start(getActivity(), AppConfig.MULTI_CERT_URL, "多证合一");
            }

            @Override
            public void onTitleClick() {
                ToastUtils.showShort("正在建设中");
            }
        });
        adapters.add(titleAdapter);
    }

    /**
     * Kept in a field so that type "3" card_app columns that follow can add their items to it.
     */
    private void addCardAdapter() {
        LinearLayoutHelper linearHelper = new LinearLayoutHelper();
        cardAdapter = new GXHomeCardAdapter(linearHelper, getActivity());
        adapters.add(cardAdapter);
    }

    private void addTitleSection(ColumnItem column) {
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        ColumnTitleNewAdapter titleAdapter = new ColumnTitleNewAdapter(singleHelper, column.getName());
        adapters.add(titleAdapter);
    }

    private void openLogin() {
        GXUserWebViewActivity.start(getActivity(), AppConfig.LOGIN_URL, "登录");
    }

    private void addFwTitleSection(ColumnItem column) {
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setBgColor(Color.parseColor("#FAFAFA"));
        ColumnTitleNewAdapter titleAdapter = new ColumnTitleNewAdapter(singleHelper, column.getName());
        adapters.add(titleAdapter);
    }

    /**
     * Asks for the camera permission first; when granted, the scanner is started with
     * SCAN_REQUEST_CODE and its result comes back in onActivityResult.
     */
    @SuppressLint("CheckResult")
    private void openScanner() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, AppConfig.SCAN_REQUEST_CODE);
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
            }
        });
    }

    private void addMineSection(ColumnItem column) {
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        ColumnTitleNewAdapter titleAdapter = new ColumnTitleNewAdapter(singleHelper, column.getName());
        adapters.add(titleAdapter);
        // The grid is created empty and filled below, and kept in lightAppAdapter so that
        // showQuickApps and the login/logout handlers can replace its items.
        lightAppAdapter = addLightAppGrid(new ArrayList<>(), column.getAppLayout());
        lightAppList = column.getAppList();
        // Logged out: the server list is trimmed to seven plus "goto"; logged in: the cached
        // favourites are shown, which stay empty until showQuickApps has run.
        if (currentUser == null || StringUtils.isEmpty(currentUser.getItemId())) {
            if (lightAppList.size() >= 8) {
                lightAppList = lightAppList.subList(0, 7);
            }
            lightAppList.add(new LightAppItem("去添加", "goto", R.drawable.img_gx_more_apps));
            lightAppAdapter.setItems(lightAppList);
        } else {
            lightAppAdapter.setItems(cachedLightApps);
        }
    }

    @Override
    public void showColumns(List<ColumnItem> items) {
        recommendList.clear();
        refreshLayout.finishRefresh();
        // The old sub-adapters are removed and views cleared before the list is replaced, so no
        // rows from the previous build remain.
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        HomeTopFourAdapter topFour = new HomeTopFourAdapter(new LinearLayoutHelper(), getActivity());
        topFour.setListener(new HomeTopFourAdapter.FourItemListener() {
            @Override
            public void onFirstClick() {
                CallbackManager.INSTANCE.refresh();
            }

            @Override
            public void onSecondClick() {
                // Complaints need a logged-in user, whose data is appended to the page URL as
                // JSON.
                if (!UserUtils.isLoggedIn()) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.LOGIN_URL, "登录");
                    return;
                }
                String url = "http://203.0.113.10:8011/portal/app/view/tszx.html?user=" + UserUtils.buildUserJson();
                GXUserWebViewActivity.start(getActivity(), url, "咨询投诉");
            }

            @Override
            public void onThirdClick() {
                GXUserWebViewActivity.start(getActivity(), "http://203.0.113.10:8011/portal/bsjdcx/", "办件进度查询");
            }

            @Override
            public void onFourthClick() {
                openScanner();
            }
        });
        adapters.add(topFour);

        // Layout type "1" gives titles and utility rows, "2" info lists chosen by list type, "3"
        // app grids; within each type the style checks use contains and the first match wins.
        for (ColumnItem item : items) {
            String type = item.getLayoutType();
            switch (type) {
                case "1":
                    String styleType = item.getStyleType();
                    if (styleType.contains("card_title")) {
                        addCardSection(item);
                        addCardAdapter();
                    } else if (styleType.contains("matter")) {
                        // Columns whose style contains "matter" are skipped entirely.
                        continue;
                    } else if (styleType.contains("recommended_title")) {
                        addTitleSection(item);
                        addRecommendSection();
                    } else if (styleType.contains("foot")) {
                        // History is re-read on each rebuild, and the footprint section appears
                        // only when it is non-empty.
                        footList = new MineApi().getFootHistory();
                        if (footList != null && footList.size() > 0) {
                            addTitleSection(item);
                            addFootAdapter();
                        }
                    } else if (styleType.contains("fw_title")) {
                        addFwTitleSection(item);
                    } else if (styleType.contains("scan")) {
                        addScanSection(item);
                    }
                    break;
                case "2":
                    String title = item.getStyleType();
                    String typeCode = item.getListType();
                    if (title.contains("recommended")) {
                        recommendList.add(item);
                        recommendAdapter.setItems(recommendList);
                    } else if ("1".equals(typeCode)) {//新闻
                        addNewsSection(item, item.getInfoList());
                    } else if ("7".equals(typeCode) || "8".equals(typeCode)) {
                        addBannerSection(item.getInfoList(), typeCode);
                    } else if ("9".equals(typeCode)) {
                        addNoticeSection(item, item.getInfoList());
                    }
                    break;
                case "3":
                    String appTitle = item.getStyleType();
                    if (appTitle.contains("card_app")) {
                        // Card apps join the card adapter created for a card_title column; if none
                        // exists yet they are dropped.
                        if (cardAdapter != null) {
                            cardAdapter.addItem(item);
                        }
                    } else if (appTitle.contains("mine")) {
                        addMineSection(item);
                    } else if (appTitle.contains("fw_app")) {
                        addAppSection(item, item.getAppList(), item.getAppLayout());
                    } else {
                        addAppSection(item, item.getAppList(), item.getAppLayout());
                    }
                    break;
                default:
                    break;
            }
        }

        // All sections are attached in one call, after the whole list is built.
        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void showQuickApps(List<LightAppItem> lightAppItems) {
        if (lightAppItems.size() >= 8) {
            lightAppItems = lightAppItems.subList(0, 7);
        }
        lightAppItems.add(new LightAppItem("去添加", "goto", R.drawable.img_gx_more_apps));
        cachedLightApps = lightAppItems;
        if (lightAppAdapter != null) {
            lightAppAdapter.setItems(cachedLightApps);
        }
    }

    /**
     * Skips null or empty lists; a banner row with a 0.5dp bottom margin shows each item's image
     * and title.
     */
    private void addBannerSection(List<InfoItem> infos, String type) {
        if (infos == null) return;
        if (infos.size() == 0) return;
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        InfoBannerNewAdapter bannerAdapter = new InfoBannerNewAdapter(singleHelper, type);
        adapters.add(bannerAdapter);
        List<String> imgs = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoItem info : infos) {
            String image = info.getImageUrl();
            // Only the first of comma-separated image URLs is used, and "_middle" becomes "_big",
            // e.g. "a_middle.jpg,b.jpg" gives "a_big.jpg".
            if (image.contains(","))
                image = image.split(",")[0];

            imgs.add(image.replaceAll("_middle", "_big"));
            titles.add(info.getTitleText());
        }
        bannerAdapter.setBannerData(imgs, titles);
        // Banner positions index infos directly, because imgs and titles were filled in the same
        // order.
        bannerAdapter.setOnBannerClickListener(position -> InfoItemRouter.route(getActivity(), infos.get(position), ""));
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan opens the scanned text in a web view.
        if (AppConfig.SCAN_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
                WebviewActivity.open(getActivity(), result, "", "", "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any refresh indicator still showing after a 100 ms delay.
        refreshLayout.finishRefresh(100);
    }
}
