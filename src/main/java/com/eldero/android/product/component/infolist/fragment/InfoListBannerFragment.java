/*
 * Shows a paged info list under a banner carousel, both fed by an InfoListPresenter. Fragment
 * arguments give two ids: bannerId feeds the banner through the callbacks ending in WithTags, and
 * resourceId feeds the list adapter through showInfoList, appendInfoList and showRefreshedList.
 * lazyLoad requests cached data and then fresh data for both, pull-to-refresh reloads both, and
 * load-more asks for the page after the last list item. showContent and showEmpty switch between
 * the progress bar and the no-data text depending on whether the list or the banner holds items.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.BannerImageLoader;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class InfoListBannerFragment extends BaseFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    //列表adapter
    private InfoListAdapter adapter;
    //绑定id
    private String resourceId;
    //顶置id
    private String bannerId;
    //是否搜索的标识
    private int searchMode;

    /**
     * Banner items, kept in the same order as the banner images so a banner click position indexes
     * straight into this list.
     */
    private List<InfoItem> items;

    private Banner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initViews() {
        Bundle data = getArguments();
        // Without arguments, both ids stay null and searchMode stays 0.
        if (data != null) {
            resourceId = data.getString("RESOURCE_ID");
            bannerId = data.getString("BANNER_ID");
            searchMode = data.getInt("IS_SEARCH", 0);
        }

        // A searchMode of 0 hides the search bar; any other value shows it.
        searchRl.setVisibility(searchMode == 0 ? View.GONE : View.VISIBLE);

        // Creates the banner and adds it as a list header before the adapter is set.
        initBanner();

        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        adapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(adapter);

        // Reloads both sources; the boolean argument is true for the banner request and false for
        // the list request, as in lazyLoad.
        infoLv.setOnRefreshListener(() -> {
            presenter.loadMoreList(bannerId, AppConfig.TAB_COUNT, true);
            presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
        });

        infoLv.setOnLoadListener(() -> {
            // Load-more pages from the last item's top id, order id and publish time. With an
            // empty list there is no last item, so the load-more state is ended at once instead of
            // issuing a request.
            if (adapter.getItems().size() > 0) {
                InfoItem lastItem = (InfoItem) adapter.getItems().get(adapter.getCount() - 1);
                String lastId = String.valueOf(lastItem.getOrderId());
                String lastTopId = String.valueOf(lastItem.getTopId());
                String lastPublishTime = lastItem.getPublishTime();
                presenter.refreshList(resourceId, lastTopId, lastId, lastPublishTime, 2, AppConfig.PAGE_LOAD_LIMIT);
            } else {
                infoLv.onLoadMoreComplete();
            }
        });

        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Positions below 2 are not list entries, so the item index is position minus 2, e.g.
            // a tap at position 5 opens item 3.
            if (position < 2) return;
            InfoItemRouter.route(getActivity(), (InfoItem) adapter.getItems().get(position - 2), "");
        });
    }

    private void initBanner() {
        View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, infoLv, false);
        banner = bannerView.findViewById(R.id.item_banner);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner is half as tall as the screen is wide, e.g. 540px on a 1080px screen.
        banner.getLayoutParams().height = screenWidth / 2;
        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(AppConfig.BANNER_DELAY_MS);
        banner.setIndicatorGravity(7);
        // Relies on items having been set by a banner callback; the position is an index into the
        // image list that was handed to the banner.
        banner.setOnBannerListener(position -> {
            InfoItem item = items.get(position);
            InfoItemRouter.route(getActivity(), item, "");
        });

        infoLv.addHeaderView(bannerView);
    }

    @Override
    protected void lazyLoad() {
        // Cached data is requested before fresh data for each source, so stored content can appear
        // before the network responds.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedList(bannerId, AppConfig.TAB_COUNT, true);
        presenter.loadCachedList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);
        presenter.loadMoreList(bannerId, AppConfig.TAB_COUNT, true);
        presenter.loadMoreList(resourceId, AppConfig.PAGE_LOAD_LIMIT, false);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    /**
     * Ends the refresh indicator, then shows content if either the list or the banner has items
     * and the empty view otherwise.
     */
    @Override
    public void showLoading() {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        if ((adapter.getItems() != null && adapter.getItems().size() > 0) || (items != null && items.size() > 0)) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void hideLoading() {
        // Warns when offline, then ends the load-more indicator with the list marked as not
        // failed.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }

    private void showContent() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showEmpty() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showMessage(String noticeMsg) {
        // The prompt is shown and then hidden by a posted task 2000 ms later.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showPrompt(
                R.color.prompt_text_color1,
                0,
                noticeMsg,
                R.color.prompt_text_color2,
                0);
        listtopmessage.postDelayed(
                () -> listtopmessage.setVisibility(View.GONE),
                2000);
    }

    @Override
    public void showInfoList(List<InfoItem> items) {
        showContent();
        adapter.setItems(items);
    }

    @Override
    public void showInfoListWithTags(List<InfoItem> items, List<String> imageUrls, List<String> titles) {
        showContent();
        // Stored for banner clicks before the banner is started with the new images and titles.
        this.items = items;
        banner.setImages(imageUrls);
        banner.setBannerTitles(titles);
        banner.start();
    }

    @Override
    public void appendInfoList(List<InfoItem> items) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        // Replaces the adapter's contents through setItems rather than appending, then chooses
        // content or empty from the result.
        adapter.setItems(items);
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void appendInfoListWithTags(List<InfoItem> items, List<String> imageUrls, List<String> titles) {
        this.items = items;
        // The empty view appears only when both the list and the banner are empty.
        if ((adapter.getItems() != null && adapter.getItems().size() > 0) || (this.items != null && this.items.size() > 0)) {
            showContent();
        } else {
            showEmpty();
        }
        // Pushes the new images and titles into the running banner instead of restarting it.
        banner.update(imageUrls, titles);
        banner.setBannerTitles(titles);
    }

    @Override
    public void showRefreshedList(List<InfoItem> items) {
        // An empty or null page counts as the end of the list: a no-more-info toast is shown and
        // the list is marked as failed to load, otherwise that flag is cleared.
        if (items == null || items.size() <= 0) {
            ToastUtils.showToast(R.string.infolist_withbanner_nomoreinfo);
            infoLv.setLoadFailed(true);
        } else {
            infoLv.setLoadFailed(false);
        }

        infoLv.onLoadMoreComplete();
        adapter.addItems(items);
    }

    @Override
    protected void onFragmentResume() {
        // Autoplay is started and stopped only when AppConfig.BANNER_AUTO_PLAY is set.
        if (AppConfig.BANNER_AUTO_PLAY) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onFragmentPause() {
        if (AppConfig.BANNER_AUTO_PLAY) {
            banner.stopAutoPlay();
        }
        // Releases every player and pauses adapter playback so nothing keeps playing while the
        // fragment is paused.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        adapter.pausePlayback();
    }

}
