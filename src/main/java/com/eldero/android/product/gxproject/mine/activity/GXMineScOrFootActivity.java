/*
 * Shows one of two per-user lists in a single RecyclerView, picked by the TYPE extra that start
 * puts on the Intent. Type "1" loads paged collections ten at a time, with pull-to-refresh,
 * load-more and a reload whenever a "matterCollect" RxBus event arrives. Type "2" loads all
 * footprint records in one call, with both gestures turned off. Both paths feed the same adapter
 * and show info_nodata_tv when nothing comes back, and tapping a row opens a web page chosen by
 * that row's own type.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.model.MineContact;
import com.eldero.android.product.gxproject.mine.adapter.GXMineScOrFootListAdapter;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GXMineScOrFootActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    private LinearLayoutManager layoutManager;
    private GXMineScOrFootListAdapter listAdapter;
    /**
     * 1-based page number that loadPage reads when it builds its request. Refresh and the RxBus
     * event reset it to 1, and load-more adds one before the request, so the second load-more
     * after a refresh asks for page 3.
     */
    private int pageIndex = 1;
    private MineApi collectModel;
    /**
     * Read from the Intent in initView and then compared with "1" and "2" here and in initView; it
     * must not be null, because equals is called on it directly.
     */
    private String type = "";//1:我的收藏 2:浏览足迹

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_rv_list;
    }

    @Override
    protected void initData() {
        // Relies on initView having set type already; any value other than "1" takes the unpaged
        // footprint load.
        collectModel = new MineApi();
        if (type.equals("1")) {
            loadPage();
        } else {
            loadAllData();
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        // Must be a non-null string; start always supplies one, and every later type.equals call
        // depends on that.
        type = getIntent().getStringExtra("TYPE");
        mTopToolBar.setTitle("我的收藏");
        mTopToolBar.showBackButton();
        mTopToolBar.setBack_bt(v -> {
            finish();
        });
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"), true);
        // Only type "1" subscribes to the event, and bindToLifecycle ends the subscription with
        // the activity's lifecycle.
        if (type.equals("1")) {
            refresh_layout.setEnableLoadMore(true);
            refresh_layout.setEnableRefresh(true);
            RxBus.getInstance().toObservableByKey("matterCollect").compose(bindToLifecycle()).subscribe(rxEvents -> {
                pageIndex = 1;
                loadPage();
            });
        } else if (type.equals("2")) {
            // Footprints arrive in one call, so both gestures are disabled here; the refresh and
            // load-more listeners below are still installed.
            refresh_layout.setEnableLoadMore(false);
            refresh_layout.setEnableRefresh(false);
            mTopToolBar.setTitle("浏览足迹");
        }
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new GXMineScOrFootListAdapter(type);
        rv_list.setAdapter(listAdapter);
        // Refresh restarts at page 1, and load-more advances the page before calling loadPage,
        // which reads pageIndex at request time.
        refresh_layout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            pageIndex = 1;
            loadPage();
        });
        refresh_layout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            pageIndex += 1;
            loadPage();
        });
        // Row type "1" opens the row's own URL in AppWebviewActivity. Any other row type opens the
        // guide page, e.g. matter code M01 gives GUIDE_URL?sxbm=M01&user= followed by the JSON
        // from UserUtils.buildUserJson.
        listAdapter.setListener(contact -> {
            if (contact.getType().equals("1")) {
                AppWebviewActivity.start(GXMineScOrFootActivity.this, contact.getUrl(), contact.getTitle(), "", "", contact.getMatterCode(), contact.getTitle(), "");
            } else {
                GXMatterWebViewActivity.start(this, "办事指南", AppConfig.GUIDE_URL + "?sxbm=" + contact.getMatterCode() + "&user=" + UserUtils.buildUserJson(), contact.getTitle(), contact.getMatterCode(), "content");
            }
        });
    }

    private void loadAllData() {
        // Only onRecordsLoaded does work here; a null or empty result shows the no-data text and
        // leaves the adapter as it was.
        collectModel.loadFootRecords(UserUtils.getCurrentUserInfo().getItemId(), new MineCallbacks.RecordListCallback() {
            @Override
            public void onRecordsLoaded(List<MineContact> records) {
                if (records != null && records.size() > 0) {
                    listAdapter.setItems(records);
                    info_nodata_tv.setVisibility(View.GONE);
                } else {
                    info_nodata_tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMoreRecordsLoaded(List<MineContact> records) {

            }
        });
    }

    private void loadPage() {
        // Asks for page pageIndex with a page size of 10 for the current user's item id; the
        // first-page callback replaces the rows and the more callback appends them.
        collectModel.loadCollections(UserUtils.getCurrentUserInfo().getItemId(), pageIndex, 10, new MineCallbacks.RecordListCallback() {
            @Override
            public void onRecordsLoaded(List<MineContact> records) {
                // Stops the refresh spinner whether or not rows came back; an empty first page
                // clears the adapter, so rows from before a refresh or an RxBus reload do not stay
                // on screen.
                refresh_layout.finishRefresh();
                if (records != null && records.size() > 0) {
                    listAdapter.setItems(records);
                    info_nodata_tv.setVisibility(View.GONE);
                } else {
                    listAdapter.setItems(new ArrayList<>());
                    info_nodata_tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMoreRecordsLoaded(List<MineContact> records) {
                // An empty later page only stops the load-more spinner; the existing rows and the
                // no-data text stay as they are.
                refresh_layout.finishLoadMore();
                if (records != null && records.size() > 0) {
                    listAdapter.addItems(records);
                }
            }
        });
    }

    /**
     * type should be "1" or "2"; it becomes the TYPE extra that initView reads.
     */
    public static void start(Activity context, String type) {
        Intent intent = new Intent(context, GXMineScOrFootActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }
}
