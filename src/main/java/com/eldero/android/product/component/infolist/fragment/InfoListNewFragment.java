/*
 * Shows a page of info items either as a two-column grid, when commonType is "5", or as a
 * single-column list, in both cases through a DelegateAdapter on a VirtualLayoutManager. Only one
 * of gridAdapter and listAdapter is ever created, so each method that touches an adapter repeats
 * the same "5" test to pick it. lazyLoad relies on the fields that initViews reads from the
 * arguments. The presenter answers through the view callbacks: showInfoList and appendInfoList
 * replace the items, showRefreshedList appends an older page, and showLoading and hideLoading stop
 * the refresh indicators.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListNewFragment extends BaseFragment<InfoListPresenter> implements InfoListContract.InfoListView {
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    private InfoListNewAdapter listAdapter;
    private DelegateAdapter delegateAdapter;

    private String resourceId;
    private String commonType;
    private int searchFlag;
    //是否显示头部的toolbar
    private boolean showToolbar;
    private InfoListGridAdapter gridAdapter;

    /**
     * Same as the four-argument factory, with the toolbar hidden.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commontype, int searchFlag) {
        return newInstance(resourceId, commontype, searchFlag, false);
    }

    /**
     * The Bundle keys written here must match the ones initViews reads back, or the fragment falls
     * back to its defaults.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commontype, int searchFlag, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putString("COMMON_TYPE", commontype);
        args.putInt("IS_SEARCH", searchFlag);
        args.putBoolean("showToolbar", showToolbar);
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides only the spinner and the empty-state text; the RecyclerView itself is never hidden.
     * The offline toast still appears when content is shown, for example when cached items are on
     * screen.
     */
    private void showContent() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner and shows the empty-state text, with the same offline toast as
     * showContent.
     */
    private void showNoData() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void lazyLoad() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Cached items are requested before the network page, so stored content can fill the
        // screen while the fresh first page is loading.
        presenter.loadCachedList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
        presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
        // listAdapter exists only in list mode, so this test keeps the grid mode from touching it.
        // In list mode every JZ video player is released and any audio in the adapter is paused
        // when the fragment is paused.
        if (!"5".equals(commonType)) {
            // 释放视频播放
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
            listAdapter.pauseAudio();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initViews() {
        // If there are no arguments, the fields keep their defaults: commonType stays null, so
        // "5".equals is false and list mode is used, searchFlag stays 0 and showToolbar stays
        // false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar", false);
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        // Any non-zero searchFlag shows the search bar; 0 hides it.
        searchRl.setVisibility(searchFlag != 0 ? View.VISIBLE : View.GONE);
        /*
         * commonType为5时按两列网格展示，否则按列表展示
         * */
        if ("5".equals(commonType)) {//网格
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
            infoRv.setLayoutManager(layoutManager);
            //下面用于复用
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            infoRv.setRecycledViewPool(viewPool);
            // The pool keeps up to 10 recycled views of view type 0 for reuse while scrolling.
            viewPool.setMaxRecycledViews(0, 10);
            delegateAdapter = new DelegateAdapter(layoutManager, true);
            infoRv.setAdapter(delegateAdapter);
            // Lays out two columns with 12dp of side padding, 10dp of top and bottom padding, and
            // 10dp gaps between rows and between columns. Because auto-expand is off, a lone item
            // in the last row keeps the width of one column instead of filling the row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            gridAdapter = new InfoListGridAdapter( gridLayoutHelper);
            delegateAdapter.addAdapter(gridAdapter);
        } else {//列表
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
            infoRv.setLayoutManager(layoutManager);
            //下面用于复用
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            infoRv.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 10);
            delegateAdapter = new DelegateAdapter(layoutManager, true);
            infoRv.setAdapter(delegateAdapter);

            listAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
            delegateAdapter.addAdapter(listAdapter);
        }

        // Pull-down refresh requests the first page again through loadMoreList, without reading
        // the cache first.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
            presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
        });
        // Pull-up pages from a cursor taken from the last item shown. For example, with 20 items
        // the item at index 19 supplies its orderId, topId and publishTime. If the adapter is
        // empty, a blank InfoItem is sent instead.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            InfoItem item=new InfoItem();
            if ("5".equals(commonType)) {//网格
                if (gridAdapter.getItems().size() > 0) {
                    item = gridAdapter.getItems().get(gridAdapter.getItemCount() - 1);
                }
            } else {
                if (listAdapter.getItems().size() > 0) {
                    item=listAdapter.getItems().get(listAdapter.getItemCount() - 1);
                }
            }
            String oId = String.valueOf(item.getOrderId());
            String tId = String.valueOf(item.getTopId());
            String publishTime = item.getPublishTime();
            presenter.refreshList(resourceId, tId, oId, publishTime, 2, AppConfig.PAGE_LOAD_LIMIT);
        });

        if ("5".equals(commonType)) {//网格
            // The grid listener hands over its item untyped, so it is cast to InfoItem before
            // routing.
            gridAdapter.setOnItemClickListener((item, position) -> {
                InfoItemRouter.route(getActivity(), (InfoItem) item, "");
            });
        }else{//列表
            listAdapter.setOnItemClickListener((item, position) -> {
                InfoItemRouter.route(getActivity(), item, "");
            });
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Used here as the end of a load: it picks content or the empty state by whether the active
     * adapter holds items. It then stops both the refresh and load-more indicators and clears the
     * no-more-data flag, so that pull-up can fire again.
     */
    @Override
    public void showLoading() {
        boolean data = true;
        if ("5".equals(commonType)) {//网格
            if (gridAdapter.getItems() == null || gridAdapter.getItems().size() == 0) {
                data = false;
            }
        } else {//列表
            if (listAdapter.getItems() == null || listAdapter.getItems().size() == 0) {
                data = false;
            }
        }
        if (data) {
            showContent();
        } else {
            showNoData();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Ends a load without changing which state is visible, and shows a toast only when the device
     * is offline.
     */
    @Override
    public void hideLoading() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Shows the top prompt banner with the message, then hides it again after 2000 ms.
     */
    @Override
    public void showMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showPrompt(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void toastMessage(String message) {
    }

    /**
     * Replaces the active adapter's items; the refresh indicators are left as they are.
     */
    @Override
    public void showInfoList(List<InfoItem> banners) {
        showContent();
        if ("5".equals(commonType)) {//网格
            gridAdapter.setItems(banners);
        }else{//列表
            listAdapter.setItems(banners);
        }
    }

    @Override
    public void showInfoListWithTags(List<InfoItem> banners, List<String> tagImage, List<String> insertList) {

    }

    /**
     * Stops both indicators first, then replaces, rather than appends, the adapter's items with
     * setItems. The empty state is decided by what the adapter holds afterwards, not by the
     * argument.
     */
    @Override
    public void appendInfoList(List<InfoItem> banners) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {//网格
            gridAdapter.setItems(banners);
            if (gridAdapter.getItems() == null || gridAdapter.getItems().size() <= 0) {
                showNoData();
            }else{
                showContent();
            }
        }else{//列表
            listAdapter.setItems(banners);
            if (listAdapter.getItems() == null || listAdapter.getItems().size() <= 0) {
                showNoData();
            }else{
                showContent();
            }
        }
    }

    @Override
    public void appendInfoListWithTags(List<InfoItem> banners, List<String> tagImage, List<String> insertList) {

    }

    /**
     * Appends the older page to the end of the active adapter; the empty-state views are left
     * unchanged.
     */
    @Override
    public void showRefreshedList(List<InfoItem> dataList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {//网格
            gridAdapter.addItems(dataList);
        }else{//列表
            listAdapter.addItems(dataList);
        }
    }

    /**
     * Gives the fragment a new InfoListPresenter for its later presenter calls.
     */
    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }
}
