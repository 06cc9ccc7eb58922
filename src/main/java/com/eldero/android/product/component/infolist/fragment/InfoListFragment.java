/*
 * Shows a content list in a SingleLayoutListView with pull-to-refresh and automatic load-more,
 * using either a single-column InfoListAdapter or a TwoColumnAdapter. initViews reads the
 * arguments, and a COMMON_TYPE of "5" picks the two-column adapter. Only that one adapter is
 * created, and every later adapter access branches on the same test. lazyLoad asks
 * InfoListPresenter for the cached list and then the fresh list. The presenter answers through the
 * InfoListView callbacks, which replace or append items, close the list's refresh and load-more
 * states, and switch between the spinner, the content and the no-data text.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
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
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.infolist.adapter.TwoColumnAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

import java.util.List;

/**
 * 内容列表页面。
 */
public class InfoListFragment extends BaseFragment<InfoListPresenter> implements InfoListContract.InfoListView{

    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    /**
     * Only one of these two is non-null, chosen by commonType in initViews.
     */
    private InfoListAdapter listAdapter;
    private TwoColumnAdapter cardAdapter;
    private String resourceId;
    /**
     * "5" selects the two-column card adapter; anything else, including the empty default, selects
     * the single-column list.
     */
    private String commonType;//资源类型
    private int searchFlag;//搜索标识

    private void showContentState(){
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showEmptyState(){
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys fall back to empty strings and searchFlag 0, which hides the search
            // bar.
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
        }
        if(searchFlag != 0){
            searchRl.setVisibility(View.VISIBLE);
        }else{
            searchRl.setVisibility(View.GONE);
        }
        // Refresh, load-more and automatic load-more are all switched on.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        if("5".equals(commonType)){
            cardAdapter = new TwoColumnAdapter(getActivity());
            infoLv.setAdapter(cardAdapter);
        }else{
            listAdapter = new InfoListAdapter(getActivity());
            infoLv.setAdapter(listAdapter);
        }
        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        // Refresh re-requests the first page for resourceId.
        infoLv.setOnRefreshListener(() ->
                presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false)
        );
        infoLv.setOnLoadListener(() -> {
            // With an empty adapter the default-constructed item is used, so its default order id,
            // top id and publish time go out as the request position.
            InfoItem item = new InfoItem();
            if("5".equals(commonType)){
                if(cardAdapter.getItems().size() > 0){
                    item = cardAdapter.getItems().get(cardAdapter.getItems().size() - 1);
                }
            }else{
                if(listAdapter.getItems().size() > 0){
                    item = listAdapter.getItems().get(listAdapter.getCount() - 1);
                }
            }
            String oId = String.valueOf(item.getOrderId());
            String tId = String.valueOf(item.getTopId());
            presenter.refreshList(resourceId, tId, oId, item.getPublishTime(), 2, AppConfig.PAGE_LOAD_LIMIT);
        });
        // Fast repeat taps are ignored. The position is reduced by one before indexing
        // listAdapter, and two-column cards are not routed from here.
        infoLv.setOnItemClickListener((adapterView, view, position, l) -> {
            if(ClickUtils.isFastClick()) return;
            if(!"5".equals(commonType)){
                InfoItem item = listAdapter.getItems().get(position - 1);
                InfoItemRouter.route(getActivity(), item, "");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // The cached and network requests use the same resourceId and page size.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);//加载缓存的列表
        presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);//加载更多列表
    }

    @Override
    public void showMessage(String value) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showPrompt(R.color.prompt_text_color1, 0, value, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showInfoList(List<InfoItem> infoList) {
        showContentState();
        // Replaces the items in whichever adapter initViews created.
        if("5".equals(commonType)){
            cardAdapter.setItems(infoList);
        }else{
            listAdapter.setItems(infoList);
        }

    }

    @Override
    public void showInfoListWithTags(List<InfoItem> infoList, List<String> imageList, List<String> titleList) {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void appendInfoList(List<InfoItem> infoList) {
        // Clears the failed flag and closes both list states before replacing the items. It then
        // shows the content or the no-data text, depending on the new item count.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        if("5".equals(commonType)){
            cardAdapter.setItems(infoList);
            if(cardAdapter.getItems() != null && cardAdapter.getItems().size() > 0){
                showContentState();
            }else{
                showEmptyState();
            }
        }else{
            listAdapter.setItems(infoList);
            if(listAdapter.getItems() != null && listAdapter.getItems().size() > 0){
                showContentState();
            }else{
                showEmptyState();
            }
        }
    }

    @Override
    public void appendInfoListWithTags(List<InfoItem> infoList, List<String> imageList, List<String> titleList) {

    }

    @Override
    public void onFragmentPause() {
        // Only the single-column setup releases all videos and pauses the adapter's playback.
        if(!"5".equals(commonType)){
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
            listAdapter.pausePlayback();
        }
    }

    @Override
    public void showRefreshedList(List<InfoItem> infoList) {
        // A null or empty page shows a "no more content" toast and marks the load as failed.
        // Otherwise any items are appended after the existing ones.
        if(infoList != null && infoList.size() > 0){
            infoLv.setLoadFailed(false);
        }else{
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadMoreComplete();
        if("5".equals(commonType)){
            cardAdapter.addItems(infoList);
        }else{
            listAdapter.addItems(infoList);
        }
    }

    @Override
    public void hideLoading() {
        // Toasts when offline and ends load-more without marking it failed; the refresh state is
        // not closed here.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showLoading() {
        // Despite the name, picks the content or empty state from the current item count, then
        // closes the refresh state.
        if("5".equals(commonType)){
            if(cardAdapter.getItems() != null && cardAdapter.getItems().size() > 0){
                showContentState();
            }else{
                showEmptyState();
            }
        }else{
            if(listAdapter.getItems() != null && listAdapter.getItems().size() > 0){
                showContentState();
            }else{
                showEmptyState();
            }
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
    }

    @Override
    public void toastMessage(String message) {

    }
}
