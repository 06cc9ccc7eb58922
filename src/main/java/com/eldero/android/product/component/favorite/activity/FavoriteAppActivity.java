/*
 * Displays a user's favorite light apps in a four-column grid and opens a tapped app in
 * AppWebviewActivity. The user id comes from the launching intent's "userid" extra.
 * FavoriteAppPresenter loads favorites for that id on start, on pull-to-refresh and whenever a
 * "collect" event is posted on RxBus. It answers through showApps, showEmptyView or toastMessage,
 * and each of these ends the refresh spinner, so a pull never stays stuck.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.rx.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter> implements FavoriteAppContract.FavoriteAppView {


    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.favorite_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.favorite_rv)
    RecyclerView favoriteRv;
    private LightAppAdapter adapter;
    /**
     * Read from the launching intent in initView. It stays null when the extra is absent and is
     * passed unchanged to every load.
     */
    private String userId;

    @Override
    protected int getContentViewId() {
        return R.layout.favorite_app_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        presenter.loadFavorites(userId);
        // Re-queries whenever another screen posts "collect", so the grid follows favorite
        // changes. bindToLifecycle ends the subscription together with the activity.
        RxBus.getInstance().toObservableByKey("collect")
            .compose(bindToLifecycle())
            .subscribe((o) -> {
                presenter.loadFavorites(userId);
            });
    }

    @Override
    protected void initView() {
        if (getIntent()!=null) {
            userId=getIntent().getStringExtra("userid");
        }

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A pool owned by this list keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        favoriteRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        favoriteRv.setAdapter(delegateAdapter);
        // Four apps fit in each row. Auto-expand is off, so a short last row keeps normal cell
        // widths instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setMarginTop(DensityUtils.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);
        // The column count is fixed here; the "2" string is only handed to LightAppAdapter as its
        // type.
        adapter = new LightAppAdapter(gridLayoutHelper, "2");
        delegateAdapter.addAdapter(adapter);

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout1 -> {
            presenter.loadFavorites(userId);
        });
        adapter.setOnItemClickListener((item,itemid)->{
            // Passes the app's summary, title and id to the web view. The last argument is "true"
            // here, while HomeFragment's grids pass an empty string.
            AppWebviewActivity.start(this,item.getSummary(),item.getTitle(),"","",item.getAppId(),item.getTitle(),"true");
        });

        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }




    @Override
    public void setPresenter() {
        presenter = new FavoriteAppPresenter();

    }

    @Override
    public void toastMessage(String msg) {
        // The spinner is stopped before the error is shown, so a failed pull-to-refresh still
        // ends.
        refreshLayout.finishRefresh();
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showEmptyView() {
        // An empty result only ends the spinner; the grid keeps the items it last had.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showApps(List<LightAppItem> items) {
        refreshLayout.finishRefresh();
        adapter.setItems(items);
    }
}
