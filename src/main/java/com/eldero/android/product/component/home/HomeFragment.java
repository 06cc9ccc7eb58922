/*
 * Builds a channel's home page as one vlayout RecyclerView in which each section is its own
 * DelegateAdapter adapter: news lists, banners, notices, app grids, card sections and a
 * quick-entry grid. initData reads the channel id and the current user, then asks HomePresenter
 * for columns through loadColumns and loadCompPage. showColumns detaches the previous section
 * adapters and rebuilds them in column order. The quick-entry grid carries shared state: quickApps
 * holds the column's default list and cachedQuickApps the list from showQuickApps. RxBus
 * "collect", "login" and "logout" events switch between these two lists, depending on whether a
 * user with an item id is present.
 */
package com.eldero.android.product.component.home;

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
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appssub.AppsSubActivity;
import com.eldero.android.product.gxproject.mine.model.MineAppSettings;
import com.eldero.android.product.gxproject.mine.adapter.GXMineCardAdapter;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.GXHomeToolBar;
import com.eldero.android.product.gxproject.widget.SpacingAdapterWrapper;
import com.eldero.android.product.rx.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.toolbar)
    GXHomeToolBar toolbar;
    /**
     * Section adapters from the last showColumns, in display order. Each rebuild removes them from
     * delegateAdapter and replaces the whole list.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;

    private String channelId;
    /**
     * Code of the last app column built with a non-empty code. The "goto" tile of every grid opens
     * AppsSubActivity with this value.
     */
    private String appsSubId="";

    /**
     * Grid of the quick-entry column. It is null until showColumns meets a column with code
     * "mine", and the event handlers and showQuickApps skip it while it is null.
     */
    private LightAppAdapter appAdapter;
    /**
     * Default app list from the "mine" column, used when no user with an item id is present.
     */
    private List<LightAppItem> quickApps=new ArrayList<>();
    /**
     * List from showQuickApps, already trimmed and ending with the "goto" tile. It is shown to a
     * user who has an item id.
     */
    private List<LightAppItem> cachedQuickApps=new ArrayList<>();
    /**
     * Card settings collected during one showColumns pass and handed to mineCardAdapter when the
     * pass ends.
     */
    private List<MineAppSettings> mineCards =new ArrayList<>();

    private GXMineCardAdapter mineCardAdapter;
    private UserManager loginManager;
    private UserInfo user;
    private AddressRepository appConfig;


    /**
     * The channel id travels in the arguments bundle, which survives fragment re-creation.
     * initData reads it back under the same "channelid" key.
     */
    public static HomeFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelid", channelId);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initData() {
        appConfig=new AddressRepository();
        loginManager=new UserManager();
        user=loginManager.getCurrentUser();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty string. Without any arguments channelId stays null and
            // is still passed to the presenter.
            channelId = bundle.getString("channelid", "");
        }
        presenter.loadColumns(channelId);
        presenter.loadCompPage(channelId);
        //初始化收藏夹
        if (user!=null&&!StringUtils.isEmpty(user.getItemId())) {
            // Favorites are requested only when a user with a non-empty item id is present, and
            // that id keys the quick-entry request.
            presenter.loadFavorites();
            presenter.refreshFavoriteApps(user.getItemId());
        }

        // Each "collect" event re-fetches quick apps for the current user. With no such user
        // nothing happens, and the grid keeps its list.
        RxBus.getInstance().toObservableByKey("collect")
            .compose(bindToLifecycle())
            .subscribe((o) -> {
                if (user!=null&&!StringUtils.isEmpty(user.getItemId())) {
                    presenter.refreshFavoriteApps(user.getItemId());
                }
            });

        RxBus.getInstance().toObservableByKey("login")
            .compose(bindToLifecycle())
            .subscribe((o) -> {
                // The user is re-read, so the check below and later grid clicks see the new login
                // state.
                user=loginManager.getCurrentUser();
                if (user!=null&&!StringUtils.isEmpty(user.getItemId())) {
                    presenter.refreshFavoriteApps(user.getItemId());
                }else{
                    //刷新快捷入口
                    if (appAdapter == null) {
                        return;
                    }
                    // Without an item id, the grid falls back to quickApps exactly as stored.
                    appAdapter.setItems(quickApps);
                }
            });
        RxBus.getInstance().toObservableByKey("logout")
            .compose(bindToLifecycle())
            .subscribe((o) -> {
                // The user is refreshed so that "goto" clicks after logout take the login path.
                user=loginManager.getCurrentUser();
                if (appAdapter == null) {
                    return;
                }
                if (quickApps == null) {
                    appAdapter.setItems(new ArrayList<LightAppItem>());
                } else {
                    // This is the same trimming as in addQuickAppsColumn: with 8 or more defaults
                    // only the first seven are copied. For example, 10 apps give 7 plus the "goto"
                    // tile, 8 entries in all. Copying into a new list keeps the add below from
                    // changing quickApps.
                    List<LightAppItem> shownApps = new ArrayList<>(quickApps.size() >= 8 ? quickApps.subList(0,7) : quickApps);
                    shownApps.add(new LightAppItem("去添加", "goto", R.drawable.img_gx_more_apps));
                    appAdapter.setItems(shownApps);
                }
            });

    }

    @Override
    protected void initView() {
        //滚动布局
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A pool owned by this list keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout1 -> {
            // Pull-to-refresh calls only loadCompPage, not loadColumns. The spinner is stopped in
            // showColumns and showEmptyView.
            presenter.loadCompPage(channelId);
        });

        toolbar.setChangeListener(info -> {
            ToastUtils.showMessage(info.getName());
        });
    }

    private void openLogin() {
        GXUserWebViewActivity.start(getActivity(),AppConfig.OAUTH_AUTHORIZE_URL,"登录");
    }

    /**
     * Adds a title row followed by a white list of the column's items. Both are appended to
     * adapters, so the order of these calls is the order on screen.
     */
    private void addNewsColumn(ColumnItem columnItem, List<InfoItem> itemList) {
        ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), columnItem.getTitle());
        adapters.add(columnTitleAdapter);
        LinearLayoutHelper newsLayoutHelper = new LinearLayoutHelper();
        newsLayoutHelper.setBgColor(-1);
        newsLayoutHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
        InfoListNewAdapter infoListAdapter = new InfoListNewAdapter(newsLayoutHelper, getActivity());
        adapters.add(infoListAdapter);
        infoListAdapter.setItems(itemList);

        infoListAdapter.setOnItemClickListener((info, subid) -> {
            InfoItemRouter.route(getActivity(), info, "");
        });

    }

    /**
     * A column with a code gets a title row built with that code and the activity, and the code is
     * kept in appsSubId for the "goto" tile. Any other column gets a plain title row. The app grid
     * always follows the title.
     */
    private void addAppColumn(ColumnItem columnItem, List<LightAppItem> appItems, String type) {
        ColumnTitleAdapter columnTitleAdapter;
        if (!StringUtils.isEmpty(columnItem.getCode())) {
             appsSubId = columnItem.getCode();
             columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), columnItem.getTitle(), columnItem.getCode(), getActivity());
        } else {
            columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), columnItem.getTitle());
        }
        adapters.add(columnTitleAdapter);
        addAppGrid(appItems,type);
    }

    private void addBannerColumn(List<InfoItem> infoItems, String type) {
        // Null or empty lists add nothing, so no blank banner is created.
        if (infoItems == null) {
            return;
        }
        if (infoItems.size() == 0) {
            return;
        }
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        InfoBannerNewAdapter infoBannerAdapter = new InfoBannerNewAdapter(layoutHelper, type);
        adapters.add(infoBannerAdapter);
        List<String> imglinks = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoItem infoItem : infoItems) {
            String imglink = infoItem.getImageUrl();
            // Only the first of several comma-separated image URLs is used, and "_middle" in it
            // becomes "_big". For example, "a_middle.jpg,b.jpg" yields "a_big.jpg".
            if (imglink.contains(",")) {
                String[] strings = imglink.split(",");
                imglink = strings[0];
            }
            imglinks.add(imglink.replaceAll("_middle", "_big"));
            titles.add(infoItem.getTitleText());
        }
        infoBannerAdapter.setBannerData(imglinks, titles);

        infoBannerAdapter.setOnBannerClickListener(subid -> {
            // The banner reports a page index, which matches infoItems because both banner lists
            // were filled in the same order.
            InfoItem infoItem = infoItems.get(subid);
            InfoItemRouter.route(getActivity(), infoItem, "");
        });
    }

    private LightAppAdapter addAppGrid(List<LightAppItem> appList, String type) {
        LightAppAdapter lightAppAdapter;
        GridLayoutHelper gridLayoutHelper;
        // Type "1" lays apps out two per row; any other type, including null, lays them out four
        // per row.
        if ("1".equals(type)) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            gridLayoutHelper = new GridLayoutHelper(4);
        }
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(-1);
        lightAppAdapter = new LightAppAdapter(gridLayoutHelper, type);
        adapters.add(lightAppAdapter);
        lightAppAdapter.setItems(appList);
        lightAppAdapter.setOnItemClickListener((item, subid) -> {
            // With a user item id, the "goto" tile opens AppsSubActivity with appsSubId; without
            // one it opens the login page. Other tiles open their app in AppWebviewActivity.
            if (item.getType().equals("goto")) {
                if (user != null && !StringUtils.isEmpty(user.getItemId())) {
                    AppsSubActivity.start(getActivity(), appsSubId);
                } else {
                    openLogin();
                }
            } else {
                AppWebviewActivity.start(getActivity(), item.getSummary(), item.getTitle(), "", "", item.getAppId(), item.getTitle(), "");
            }
        });
        return lightAppAdapter;
    }

    private void addMineCard(ColumnItem columnItem) {
        // Each card column creates a new adapter, adds it to the page and stores it in
        // mineCardAdapter, while its settings accumulate in mineCards. showColumns then passes the
        // full list to the adapter held in the field.
        mineCardAdapter=new GXMineCardAdapter();
        adapters.add(mineCardAdapter);
        MineAppSettings mineAppSettings=new MineAppSettings();
        mineAppSettings.setUrl(columnItem.getTitle());
        mineAppSettings.setApps(columnItem.getAppList());
        mineCards.add(mineAppSettings);
    }

    private void addNoticeColumn(ColumnItem columnItem, List<InfoItem> infoItems) {
        List<String> titles = new ArrayList<>();
        // A null list gives a notice with no titles. Tapping the notice opens the whole column
        // through WrapFragmentActivity.
        for (int i = 0; infoItems != null && i < infoItems.size(); i++) {
            titles.add(infoItems.get(i).getTitleText());
        }
        SingleLayoutHelper columnTitleLayoutHelper = new SingleLayoutHelper();
        columnTitleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
        InfoListNoticeAdapter infoListAdapter = new InfoListNoticeAdapter(columnTitleLayoutHelper, titles);
        adapters.add(infoListAdapter);
        infoListAdapter.setOnNoticeClickListener(() -> {
            WrapFragmentActivity.startColumn(getActivity(), columnItem);
        });
    }

    /**
     * The grid starts empty and is kept in appAdapter so later events can refill it. A user with
     * an item id sees cachedQuickApps, which stays empty until showQuickApps has run. For anyone
     * else, defaults are cut to seven when there are 8 or more, and the "goto" tile is appended.
     */
    private void addQuickAppsColumn(ColumnItem columnItem) {
        ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), columnItem.getTitle());
        adapters.add(columnTitleAdapter);
        appAdapter=addAppGrid(new ArrayList<>(),columnItem.getAppListType());

        quickApps=columnItem.getAppList();
        if (user!=null&&!StringUtils.isEmpty(user.getItemId())) {
            appAdapter.setItems(cachedQuickApps);
        }else{
            List<LightAppItem> shownApps = new ArrayList<>(quickApps.size()>=8 ? quickApps.subList(0,7) : quickApps);
            shownApps.add(new LightAppItem("去添加", "goto", R.drawable.img_gx_more_apps));
            appAdapter.setItems(shownApps);
        }
    }

    @Override
    public void showColumns(List<ColumnItem> columns) {
        // The pull-to-refresh spinner is stopped before the rebuild begins.
        refreshLayout.finishRefresh();
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        mineCards = new ArrayList<>();
        // Current child views are dropped and the same DelegateAdapter is set again, so the
        // sections re-added below start from an empty list.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        for (ColumnItem columnItem : columns) {
            // Column type "2" holds info items and is split by list type: "1" becomes a news list,
            // "7" or "8" a banner and "9" a notice. Any other list type adds nothing.
            if ("2".equals(columnItem.getColumnType())) {
                String type = columnItem.getListType();
                if ("1".equals(type)) {
                    addNewsColumn(columnItem, columnItem.getInfoList());
                } else if ("7".equals(type) || "8".equals(type)) {
                    addBannerColumn(columnItem.getInfoList(), type);
                } else if ("9".equals(type)) {
                    addNoticeColumn(columnItem, columnItem.getInfoList());
                }
            } else {
                // For other column types, code "mine" becomes the quick-entry grid. Type "3" with
                // a code containing "card_app" becomes a card section, and any other type "3" code
                // becomes an app column. Anything else is skipped.
                if (columnItem.getCode().equals("mine")) {
                    addQuickAppsColumn(columnItem);
                } else if ("3".equals(columnItem.getColumnType())) {
                    if (columnItem.getCode().contains("card_app")) {
                        addMineCard(columnItem);
                    }else{
                        addAppColumn(columnItem, columnItem.getAppList(), columnItem.getAppListType());
                    }
                }
            }
        }
        // Cards are set once after the loop, so every card column of this pass is included.
        if (mineCardAdapter != null) {
            mineCardAdapter.setCards(mineCards);
        }
        // A spacing section is always appended last, and then all sections are registered in a
        // single call.
        adapters.add(new SpacingAdapterWrapper(new SingleLayoutHelper()));
        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showQuickApps(List<LightAppItem> items) {
        // At most seven apps are kept before the "goto" tile is appended; for example, 9 items
        // become the first 7 plus the tile. The tile is added to the incoming list, or to its
        // sublist view when trimmed, so the caller's list must be modifiable. The result is cached
        // so that addQuickAppsColumn can use it if the grid is built later.
        if (items.size()>=8) {
            items=items.subList(0,7);
        }
        items.add(new LightAppItem("去添加", "goto", R.drawable.img_gx_more_apps));
        cachedQuickApps=items;
        if (appAdapter!=null) {
            appAdapter.setItems(cachedQuickApps);
        }

    }
}
