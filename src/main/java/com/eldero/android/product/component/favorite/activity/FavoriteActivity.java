/*
 * Shows the user's saved favorite info items in a list that cannot refresh or page, and asks the
 * presenter to reload them each time the screen resumes. FavoritePresenter answers with
 * showFavorites for converted items or with showEmptyView when nothing is stored. Tapping a row
 * hands that item to InfoItemRouter.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.FavoriteView {

    /**
     * Holds the rows on screen. showFavorites and showEmptyView replace its items, and the click
     * handler reads them back by index.
     */
    private InfoListAdapter adapter;

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // Refresh and load-more are switched off because the whole favorite set arrives in a
        // single callback.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        adapter=new InfoListAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id)-> {
            // The clicked position is reduced by one before indexing the adapter's items, so
            // position 1 maps to the first favorite.
            InfoItemRouter.route(this, adapter.getItems().get(position - 1), "");
        });

    }

    @Override
    public void showFavorites(List<InfoItem> items) {
        adapter.setItems(items);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initData, lets the list show favorites
        // changed while the screen was hidden.
        presenter.loadFavorites();
    }

    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void showEmptyView() {
        // Stale rows are cleared first, so removing the last favorite leaves no old entries
        // visible.
        adapter.setItems(new ArrayList<>());
        // The placeholder is inflated only once; later empty results just clear the adapter and
        // reuse the registered view.
        if (mListView.getEmptyView() != null) return;
        View emptyView = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg, mListView, false);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(childParams);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        // The placeholder is added to the list's parent so it fills the same area, then registered
        // as the list's empty view.
        mListView.setEmptyView(emptyView);
    }

    @Override
    public void toastMessage(String msg) {

    }
}
