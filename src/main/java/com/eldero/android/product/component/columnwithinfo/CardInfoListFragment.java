/*
 * Shows a category's info items as cards in a pull-to-refresh list backed by CardInfoAdapter,
 * together with a progress bar and a no-data text. lazyLoad starts both presenter requests, and
 * the results come back through the InfoListView callbacks. showInfoList and onInfoRefreshed hand
 * the items to the adapter, while onInfoRefreshed and onLoadFinished choose between the list state
 * and the empty state based on what the adapter holds. A pull to refresh repeats only the
 * categories request, and the banner and column callbacks do nothing here.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class CardInfoListFragment extends BaseFragment<ColumnWithInfoPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    private CardInfoAdapter adapter;
    private String cateId;

    public static CardInfoListFragment newInstance(String cateId) {
        Bundle bundle = new Bundle();
        bundle.putString("CATE_ID", cateId);
        CardInfoListFragment fragment = new CardInfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides both the spinner and the no-data text. When the device is offline it also shows a
     * network error toast, even though data is being shown.
     */
    private void showNormalState() {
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
        // Shows the spinner before both requests. It stays visible until a result callback hides
        // it.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadColumnData(cateId);
        presenter.loadCategories(cateId);
    }

    @Override
    public void showBannerInfo(List<InfoItem> banners) {

    }

    @Override
    public void showInfoList(List<InfoItem> items) {
        showNormalState();
        adapter.setItems(items);
    }

    @Override
    public void updateBanner(List<InfoItem> banners) {

    }

    @Override
    public void clearInfo() {

    }

    @Override
    public void onInfoRefreshed(List<InfoItem> items) {
        infoLv.onRefreshComplete();
        adapter.setItems(items);
        // An empty or null result shows the no-data text instead of a blank list.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            showNormalState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onLoadFinished() {
        infoLv.onRefreshComplete();
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            showNormalState();
        } else {
            showEmptyState();
        }
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments cateId stays null and is passed to the presenter that way.
            cateId = bundle.getString("CATE_ID");
        }
        // Only pull to refresh is enabled. Loading more is off, so the list holds exactly what the
        // last result delivered.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        adapter = new CardInfoAdapter(getActivity());
        infoLv.setAdapter(adapter);
        // A refresh asks only for categories, not for column data.
        infoLv.setOnRefreshListener(() -> presenter.loadCategories(cateId));
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            InfoItem infoItem;
            // The list reports positions one ahead of the adapter, so position 1 is item 0 and
            // position 0 is ignored. Column header items, which have no title id, cannot be
            // clicked. Other items go to InfoItemRouter with an empty string as the third
            // argument.
            if (position >= 1) {
                List<InfoItem> infoList = adapter.getItems();
                infoItem = infoList.get(position - 1);
                String titleId = infoItem.getTitleId();
                if (titleId == null || "".equals(titleId)) {
                    return;
                }
                InfoItemRouter.route(getActivity(), adapter.getItems().get(position - 1), "");
            }
        });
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

    @Override
    public void setColumns(List<ColumnItem> items) {

    }
}
