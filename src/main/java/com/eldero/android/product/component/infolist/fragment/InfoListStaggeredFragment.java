/*
 * Shows info items in a waterfall layout: a single StaggeredAdapter inside a WaterfallListView,
 * which provides its own pull-to-refresh and automatic load-more. It uses the same presenter flow
 * as the grid and list screen: lazyLoad asks for the cached page and then the network page, and
 * refresh requests the first page again. Load-more pages from the last item's cursor. The
 * presenter's callbacks replace items, append older pages, and mark the footer as failed when a
 * page comes back empty.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.StaggeredAdapter;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

import java.util.List;

/**
 * 瀑布流样式展示列表Fragment
 */
public class InfoListStaggeredFragment extends BaseFragment<InfoListPresenter> implements InfoListContract.InfoListView {
    @BindView(R.id.waterfall_list)
    WaterfallListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    private StaggeredAdapter waterfallAdapter;
    private String resourceId;
    private int searchFlag;

    /**
     * Only the resource id and search flag are passed; this screen has no layout type and no
     * toolbar option.
     */
    public static InfoListStaggeredFragment newInstance(String resourceId, int searchFlag) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putInt("IS_SEARCH", searchFlag);
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike showNoData, this shows no offline toast.
     */
    private void showContent() {
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-state text, with a toast first when the device is offline.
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
        presenter.loadCachedList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
        presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_staggered_fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID", "");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
        }
        searchRl.setVisibility(searchFlag != 0 ? View.VISIBLE : View.GONE);

        // Turns on pull-to-refresh and load-more, and has load-more fire by itself when the end of
        // the list is reached.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);

        waterfallAdapter = new StaggeredAdapter(getActivity());
        infoLv.setAdapter(waterfallAdapter);
        infoLv.setOnRefreshListener(() -> {
                presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
        });
        // With an empty adapter there is no cursor, so the footer is just marked complete and no
        // request is sent. Otherwise the last item, for example index 9 of 10, supplies orderId,
        // topId and publishTime to the presenter.
        infoLv.setOnLoadListener(() -> {
            if (waterfallAdapter.getItems().size() > 0) {
                InfoItem item = (InfoItem) waterfallAdapter.getItems().get(waterfallAdapter.getCount() - 1);
                String oId = String.valueOf(item.getOrderId());
                String tId = String.valueOf(item.getTopId());
                String publishTime = item.getPublishTime();
                presenter.refreshList(resourceId, tId, oId, publishTime, 2, AppConfig.PAGE_LOAD_LIMIT);
            } else {
                infoLv.onLoadMoreComplete();
            }
        });

        // Taps that come too fast are dropped. The position is shifted down by one, so row
        // position 1 opens adapter item 0.
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            InfoItemRouter.route(getActivity(), (InfoItem) waterfallAdapter.getItems().get(position - 1), "");
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Ends a pull-down refresh, clears the load-failed state, and shows either the items or the
     * empty state depending on what the adapter holds.
     */
    @Override
    public void showLoading() {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        if (waterfallAdapter.getItems() == null || waterfallAdapter.getItems().size() == 0) {
            showNoData();
        } else {
            showContent();
        }
    }

    /**
     * Ends a load-more with the failed state cleared, and shows a toast only when the device is
     * offline.
     */
    @Override
    public void hideLoading() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }

        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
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

    @Override
    public void showInfoList(List<InfoItem> banners) {
        showContent();
        waterfallAdapter.setItems(banners);
    }

    @Override
    public void showInfoListWithTags(List<InfoItem> banners, List<String> tagImage, List<String> insertList) {

    }

    /**
     * Ends both the refresh and the load-more, then replaces the adapter's items. The empty state
     * is chosen from what the adapter holds afterwards.
     */
    @Override
    public void appendInfoList(List<InfoItem> banners) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();

        waterfallAdapter.setItems(banners);
        if (waterfallAdapter.getItems() == null || waterfallAdapter.getItems().size() <= 0) {
            showNoData();
        } else {
            showContent();
        }
    }

    @Override
    public void appendInfoListWithTags(List<InfoItem> banners, List<String> tagImage, List<String> insertList) {

    }

    /**
     * An empty or null page shows a "no more content" toast and marks the load as failed; a page
     * with items clears that mark. In both cases the load-more is completed before the page is
     * appended to the end of the adapter.
     */
    @Override
    public void showRefreshedList(List<InfoItem> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        } else {
            infoLv.setLoadFailed(false);
        }
        infoLv.onLoadMoreComplete();

        waterfallAdapter.addItems(dataList);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }
}
