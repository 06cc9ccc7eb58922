/*
 * Shows a category's info list under an optional banner header, with a toolbar, a progress bar and
 * a no-data text. initViews builds the banner header, the list and its InfoListAdapter. lazyLoad
 * asks the presenter for column data and categories, and the results arrive through the
 * InfoListView callbacks. infoItems holds the current banner items and is shared by the banner
 * click handler, by the list click handler (which uses its size to tell whether the header row is
 * present) and by onLoadFinished. columns, set through setColumns, backs the adapter's column
 * clicks.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.BannerImageLoader;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListFragment extends BaseFragment<ColumnWithInfoPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;

    private Banner banner;
    private InfoListAdapter listAdapter;
    private View headerView;
    /**
     * Current banner items. Each method that changes it removes the header and re-adds it only for
     * a non-empty list, so a non-empty list means the banner header is attached.
     */
    private List<InfoItem> infoItems;
    private List<ColumnItem> columns;
    private String cateId;
    private int selectedIndex = 0;
    private boolean showToolbar;

    public static ColumnInfoListFragment newInstance(String cateId, boolean isShowToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString("CATE_ID", cateId);
        bundle.putBoolean("showToolbar", isShowToolbar);
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the header once, with a height of half the screen width; for example, a screen 1080
     * px wide gives a 540 px banner. A click on banner page i routes infoItems[i], so the banner's
     * pages must follow the order of infoItems.
     */
    private void initBanner() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, infoLv, false);
        banner = (Banner) headerView.findViewById(R.id.item_banner);
        int halfHeight = ScreenUtils.getScreenWidth() / 2;
        banner.getLayoutParams().height = halfHeight;
        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(AppConfig.BANNER_DELAY_MS);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(position -> InfoItemRouter.route(getActivity(), infoItems.get(position), ""));
    }

    private void showListState() {
        // Hides the spinner and the no-data text, and shows a network error toast when the device
        // is offline.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void lazyLoad() {
        // Shows the spinner and hides the no-data text before both requests are sent.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadColumnData(cateId);
        presenter.loadCategories(cateId);
    }

    @Override
    public void showBannerInfo(List<InfoItem> banners) {
        showListState();
        // Removing the header before adding it keeps exactly one banner header when banner data
        // arrives more than once. An empty banner list leaves the header detached.
        infoLv.removeHeaderView(headerView);
        infoItems = banners;
        if (infoItems != null && infoItems.size() > 0) {
            infoLv.addHeaderView(headerView);
        }
        // Each banner image uses the first entry of a comma-separated URL list, with every
        // "_middle" replaced by "_big". For example, "x_middle.jpg,y.jpg" becomes "x_big.jpg".
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoItem item : infoItems) {
            String imageUrl = item.getImageUrl();
            if (imageUrl.contains(",")) {
                imageUrl = imageUrl.split(",")[0];
            }
            imageUrl = imageUrl.replaceAll("_middle", "_big");
            images.add(imageUrl);
            titles.add(item.getTitleText());
        }
        // Setting the images and titles and then calling start builds the banner from scratch.
        // updateBanner uses update for later changes instead.
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.start();
    }

    @Override
    public void showInfoList(List<InfoItem> items) {
        showListState();
        listAdapter.setItems(items);
    }

    @Override
    public void updateBanner(List<InfoItem> banners) {
        infoLv.removeHeaderView(headerView);
        // Unlike showBannerInfo, this method treats null as an empty list, and in the empty case
        // it also shows the no-data text.
        infoItems = banners != null ? banners : new ArrayList<>();
        // An empty banner list shows the no-data text and leaves the header detached.
        if (infoItems != null && infoItems.size() > 0) {
            infoLv.addHeaderView(headerView);
            showListState();
        } else {
            showEmptyState();
        }
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoItem item : infoItems) {
            String imageUrl = item.getImageUrl();
            if (imageUrl.contains(",")) {
                imageUrl = imageUrl.split(",")[0];
            }
            imageUrl = imageUrl.replaceAll("_middle", "_big");
            images.add(imageUrl);
            titles.add(item.getTitleText());
        }
        // update replaces the pages of the banner that is already running.
        banner.update(images, titles);
        banner.setBannerTitles(titles);
    }

    @Override
    public void clearInfo() {
        // Only the item list and the header are cleared; the banner's pages stay as they are.
        infoItems = new ArrayList<>();
        infoLv.removeHeaderView(headerView);
    }

    @Override
    public void onInfoRefreshed(List<InfoItem> items) {
        infoLv.onRefreshComplete();
        listAdapter.setItems(items);
        if (listAdapter.getItems() != null && listAdapter.getItems().size() > 0) {
            showListState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onLoadFinished() {
        infoLv.onRefreshComplete();

        // && binds tighter than ||, so the list state shows when either the info list or the
        // banner has items.
        if (listAdapter.getItems() != null && listAdapter.getItems().size() > 0 || infoItems != null && infoItems.size() > 0) {
            showListState();
        } else {
            showEmptyState();
        }
    }

    @Override
    protected void onFragmentResume() {
        // Autoplay only follows resume and pause when AppConfig.BANNER_AUTO_PLAY is set.
        if (AppConfig.BANNER_AUTO_PLAY) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onFragmentPause() {
        if (AppConfig.BANNER_AUTO_PLAY) {
            banner.stopAutoPlay();
        }
        // All video players are released and the adapter's playback is paused on every pause,
        // whatever the autoplay setting is.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        listAdapter.pausePlayback();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateId = bundle.getString("CATE_ID");
            // showToolbar defaults to false here, unlike the true default in ColumnScrollFragment.
            showToolbar = bundle.getBoolean("showToolbar", false);
        }

        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        // initBanner must run before any banner callback, because those callbacks use headerView
        // and banner.
        initBanner();
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);

        listAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(listAdapter);
        infoLv.setOnRefreshListener(() -> presenter.loadCategories(cateId));

        //点击事件
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // Row positions count header rows ahead of the items. With the banner attached
            // (infoItems non-empty), items start at position 2; otherwise they start at 1. For
            // example, with a banner, position 3 is item 1. Items without a title id are not
            // routed.
            int index;
            if (infoItems != null && infoItems.size() > 0 && position >= 2) {
                List<InfoItem> infoList = listAdapter.getItems();
                index = position - 2;
                String titleId = infoList.get(index).getTitleId();
                if (titleId == null || "".equals(titleId)) {
                    return;
                }
            } else {
                List<InfoItem> infoList = listAdapter.getItems();
                index = position - 1;
                String titleId = infoList.get(index).getTitleId();
                if (titleId == null || "".equals(titleId)) {
                    return;
                }
            }
            InfoItemRouter.route(getActivity(), listAdapter.getItems().get(index), "");
        });

        // Finds the column whose resource id equals the clicked id and opens it, and an unmatched
        // id does nothing. setColumns must have run before the first column click.
        listAdapter.setColumnClickListener(columnId -> {
            for (ColumnItem column : columns) {
                if (columnId.equals(column.getResourceId())) {
                    WrapFragmentActivity.startColumn(getActivity(), column);
                    break;
                }
            }
        });
    }

    @Override
    public void setColumns(List<ColumnItem> items) {
        // Stores the list by reference for the column click handler.
        this.columns = items;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new ColumnWithInfoPresenter();
    }
}
