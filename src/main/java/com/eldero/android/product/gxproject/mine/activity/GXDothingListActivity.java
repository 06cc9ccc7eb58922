/*
 * Loads the current user's case list once and shows it in a vertical RecyclerView, or shows a
 * no-data text when nothing comes back. initData picks an ID number by user type and asks
 * MineApi.loadCertificates for the list. The callback writes into the adapter that initView
 * creates, so initView must have run before results arrive. Tapping a row opens
 * GXDonthingContentActivity with that row's image value, and rapid repeat taps are ignored.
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
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.adapter.DothingListActivityAdapter;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GXDothingListActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    private LinearLayoutManager layoutManager;
    private DothingListActivityAdapter adapter;
    private MineApi presenter;
    private UserInfo user = null;

    /**
     * Opens this screen from the given activity without any extras; the screen reads everything it
     * needs from the current user.
     */
    public static void start(Activity starter) {
        Intent in = new Intent(starter, GXDothingListActivity.class);
        starter.startActivity(in);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_rv_list;
    }

    @Override
    protected void initData() {
        // The user is dereferenced directly below, so a logged-in user must exist when this runs.
        user = new UserManager().getCurrentUser();
        presenter = new MineApi();
        // User type "1" sends getUserIdcard; any other type sends getIdcardNum. The value goes to
        // loadCertificates together with the raw user type.
        String type = "";
        if (user.getUserType().equals("1")) {//个人
            type = user.getUserIdcard();
        } else {//法人
            type = user.getIdcardNum();
        }

        presenter.loadCertificates(type, user.getUserType(), new MineCallbacks.BusinessListCallback() {
            @Override
            public void onBusinessesLoaded(List<MineArticle> businesses) {
                // A null list and an empty list are handled the same way: the no-data text is
                // shown and the adapter gets a fresh empty list, so no rows from an earlier load
                // stay visible.
                if (businesses != null && businesses.size() > 0) {
                    info_nodata_tv.setVisibility(View.GONE);
                    adapter.setItems(businesses);
                } else {
                    info_nodata_tv.setVisibility(View.VISIBLE);
                    adapter.setItems(new ArrayList<>());
                }

            }
        });
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle("我的办件");
        mTopToolBar.showBackButton();
        mTopToolBar.setBack_bt(view -> {
            finish();
        });
        StatusBarUtils.setStatusBarColor(GXDothingListActivity.this, Color.parseColor("#0065B2"), true);
        // Pull-to-refresh and load-more are both switched off, so the single request in initData
        // is the only load.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setEnableRefresh(false);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());//默认动画

        adapter = new DothingListActivityAdapter();
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> {
            // isFastClick drops a tap that follows another too quickly, so the detail screen
            // cannot be opened twice.
            if (ClickUtils.isFastClick()) return;
            GXDonthingContentActivity.start(GXDothingListActivity.this, item.getImage());
        });
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
