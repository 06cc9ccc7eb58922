/*
 * Shows an information list in a vlayout RecyclerView with an optional carousel row stacked above
 * it, and drives loading through InfoListPresenter. Arguments packed by newInstance are read back
 * in initViews, which builds the adapters and wires the refresh, load-more and click handlers.
 * lazyLoad then requests cached and fresh data for both the banner id and the resource id. The
 * presenter answers through the InfoListView callbacks, which replace or append list items, place
 * the banner adapter at the top, stop the SmartRefreshLayout indicators and switch between the
 * spinner, the content and the no-data text. The banner items and list items held here together
 * decide whether the page counts as empty.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 信息列表页面，支持顶部轮播图。
 */
public class InfoListBannerNewFragment extends BaseFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    /**
     * Holds the list adapter from initViews on, and the banner adapter at index 0 once banner data
     * arrives, so the carousel sits above the list.
     */
    private DelegateAdapter delegateAdapter;
    private InfoListNewAdapter listAdapter;
    private InfoBannerNewAdapter bannerAdapter;
    /**
     * Read from the arguments in initViews; resourceId keys list requests and the search screen,
     * and bannerId keys carousel requests.
     */
    private String resourceId, bannerId;//资源Id
    private boolean showToolbar;
    /**
     * Any non-zero value shows the search bar.
     */
    private int searchFlag;//搜索标识
    /**
     * Last banner list received. A banner click at position p routes bannerItems.get(p), and a
     * non-empty value also keeps the page out of the empty state.
     */
    private List<InfoItem> bannerItems;
    /**
     * Packs the four values into the argument bundle under the same keys initViews reads back, so
     * they survive the framework re-creating the fragment.
     */
    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId, int searchFlag, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resourceId);
        bundle.putString("BANNER_ID", bannerId);
        bundle.putInt("IS_SEARCH", searchFlag);
        bundle.putBoolean("showToolbar",showToolbar);
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the spinner and the no-data text, toasting a network error first when offline.
     */
    private void showContentState() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Works like showContentState but reveals the no-data text instead of hiding it.
     */
    private void showEmptyState() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected void initViews() {
        // With no arguments the fields keep their defaults: null ids, searchFlag 0 and a hidden
        // toolbar.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID");
            bannerId = bundle.getString("BANNER_ID");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar",false);
        }
        mHomeToolBar.setVisibility(showToolbar? View.VISIBLE:View.GONE);
        if (searchFlag != 0) {
            searchRl.setVisibility(View.VISIBLE);
        } else {
            searchRl.setVisibility(View.GONE);
        }

        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        listAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        bannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(virtualLayoutManager);
        // A dedicated pool that keeps up to 10 recycled views of view type 0 for this list.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        delegateAdapter.addAdapter(listAdapter);
        // Pull-to-refresh re-requests both the banner (bannerId, TAB_COUNT, true) and the list
        // (resourceId, PAGE_LOAD_LIMIT, false).
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
            presenter.loadMoreList(bannerId, AppConfig.TAB_COUNT, true);
            presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);//加载更多列表
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            // Load-more sends the last shown item's top id, order id and publish time with a page
            // size of PAGE_LOAD_LIMIT. With no items there is nothing to continue from, so the
            // footer is closed at once rather than left waiting for a reply.
            if (listAdapter.getItems().size() > 0) {
                InfoItem item = listAdapter.getItems().get(listAdapter.getItemCount() - 1);
                String oId = String.valueOf(item.getOrderId());
                String tId = String.valueOf(item.getTopId());
                presenter.refreshList(resourceId, tId, oId, item.getPublishTime(), 2, AppConfig.PAGE_LOAD_LIMIT);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
        // Banner clicks index bannerItems by position, so that list must line up with the image
        // and title lists passed to setBannerData.
        bannerAdapter.setOnBannerClickListener(position -> InfoItemRouter.route(getActivity(), bannerItems.get(position), ""));
        listAdapter.setOnItemClickListener((item, position) -> InfoItemRouter.route(getActivity(), item, ""));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // The spinner stays up until a callback changes the state; for each id, the cached request
        // is issued before the network request.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedList(bannerId, AppConfig.TAB_COUNT, true);
        presenter.loadCachedList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);//加载缓存的列表
        presenter.loadMoreList(bannerId, AppConfig.TAB_COUNT, true);
        presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);//加载更多列表
    }

    @Override
    public void showMessage(String value) {
        // Shows the prompt, then hides it again 2000 ms later through the view's message queue.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showPrompt(R.color.prompt_text_color1, 0, value, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showInfoList(List<InfoItem> infoList) {
        // Replaces the list items without touching the refresh indicators.
        showContentState();
        listAdapter.setItems(infoList);
    }

    @Override
    public void showInfoListWithTags(List<InfoItem> infoList, List<String> imageList, List<String> titleList) {
        showContentState();
        // Remembers the items for click routing, then places the banner adapter at the top of the
        // delegate and loads its images and titles.
        bannerItems = infoList;
        delegateAdapter.addAdapter(0, bannerAdapter);
        bannerAdapter.setBannerData(imageList, titleList);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void appendInfoList(List<InfoItem> infoList) {
        // Closes both indicators and re-enables load-more, then replaces the items. The page is
        // empty only when list items and banner items are both missing, so 0 list items with 3
        // banner items still shows content.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        listAdapter.setItems(infoList);
        if ((listAdapter.getItems() != null && listAdapter.getItems().size() > 0)
                || ((bannerItems != null && bannerItems.size() > 0))) {
            showContentState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void appendInfoListWithTags(List<InfoItem> infoList, List<String> imageList, List<String> titleList) {
        // Stored before the emptiness check, so the new banner count takes part in choosing the
        // state.
        bannerItems = infoList;
        if ((listAdapter.getItems() != null && listAdapter.getItems().size() > 0)
                || (bannerItems != null && bannerItems.size() > 0) ) {
            showContentState();
        }else{
            showEmptyState();
        }
        // Removing before re-adding stops the banner adapter from being added a second time on
        // repeated banner updates, and keeps it at index 0.
        delegateAdapter.removeAdapter(bannerAdapter);
        delegateAdapter.addAdapter(0,bannerAdapter);
        bannerAdapter.setBannerData(imageList, titleList);
    }

    @Override
    public void onFragmentPause() {
        // Stops every video player and the list's audio when the page leaves view.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        listAdapter.pauseAudio();
    }

    @Override
    public void showRefreshedList(List<InfoItem> infoList) {
        // Adds the items after the existing ones instead of replacing them as appendInfoList does.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        listAdapter.addItems(infoList);
    }

    @Override
    public void hideLoading() {
        // Toasts when offline and stops both indicators; the spinner and no-data text are left as
        // they are.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showLoading() {
        // Despite its name, stops both indicators and then applies the same content-or-empty rule
        // as appendInfoList.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ((listAdapter.getItems() != null && listAdapter.getItems().size() > 0)
                || ((bannerItems != null && bannerItems.size() > 0))) {
            showContentState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void toastMessage(String message) {

    }
}
