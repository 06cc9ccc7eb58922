/*
 * Shows subscription categories in a ListView and the resources of the selected category in a
 * RecyclerView, where each resource can be subscribed or unsubscribed. initData asks the presenter
 * for categories. showClassifies then fills the list, selects the first category and requests its
 * resources, which arrive through showInfos. A tap on a subscribe control goes through
 * InfoAdapter's listener to presenter.updateSubscribe, and onSubscribeSuccess or onSubscribeFailed
 * gets back the same row position. A success also posts the RxBus key "subscribe".
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.ClassifyAdapter;
import com.eldero.android.product.component.subscribe.adapter.InfoAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.SubscribeView {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.subscribe_classify_listview)
    ListView classify_listview;
    @BindView(R.id.subscribe_info_listview)
    RecyclerView info_listview;
    @BindView(R.id.subscribe_progressbar)
    ProgressBar subscribe_progressbar;
    @BindView(R.id.subscribe_nodata)
    TextView nodataTv;

    private ClassifyAdapter classifyAdapter;
    private InfoAdapter infoAdapter;
    /**
     * Login id read from the "LOGID_ID" extra in initView and passed to every updateSubscribe
     * call.
     */
    private String logId;
    /**
     * Index of the highlighted category; it goes back to 0 whenever a new category list arrives.
     */
    private int selectedPosition = 0;

    /**
     * Puts the id under the "LOGID_ID" key, which initView reads back.
     */
    public static void launch(Activity activity, String logid) {
        Intent intent = new Intent();
        intent.putExtra("LOGID_ID", logid);
        intent.setClass(activity, SubscribeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.subscribe_infolist;
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    protected void initData() {
        // The bar stays visible until showInfos or resetLoadingState hides it.
        subscribe_progressbar.setVisibility(View.VISIBLE);
        presenter.loadClassifies();
        presenter.syncClassifies();
    }

    @Override
    protected void initView() {
        logId = getIntent().getStringExtra("LOGID_ID");
        classifyAdapter = new ClassifyAdapter(this);
        classify_listview.setAdapter(classifyAdapter);

        info_listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        info_listview.setItemAnimator(new DefaultItemAnimator());
        infoAdapter = new InfoAdapter();
        info_listview.setAdapter(infoAdapter);

        // The index is looked up in the adapter's current list, so it matches the rows on screen.
        classify_listview.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            presenter.loadInfos(classifyAdapter.getClassifies().get(selectedPosition).getClassid());
            classifyAdapter.setSelectedPosition(selectedPosition);
        });

        infoAdapter.setListener(new InfoAdapter.ItemListener() {
            @Override
            public void onSubscribeClick(String resourceid, int type, int position) {
                // type is 1 to subscribe or 2 to unsubscribe, as InfoAdapter picks from the row's
                // state. position lets the result callback update the same row.
                presenter.updateSubscribe(resourceid, logId, type, position);
            }

            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showMessage(message);
    }

    @Override
    public void showClassifies(List<SubscribeClassifyBean> classifies) {
        selectedPosition = 0;
        // On a null or empty list the adapter keeps its old data and no resources are requested,
        // but loading still ends.
        if (classifies != null && classifies.size() > 0) {
            classifyAdapter.updateData(classifies, selectedPosition);
            presenter.loadInfos(classifies.get(selectedPosition).getClassid());
            presenter.syncInfoList(classifies.get(selectedPosition).getClassid());
        }
        resetLoadingState();
    }

    @Override
    public void resetLoadingState() {
        subscribe_progressbar.setVisibility(View.GONE);
        // The empty notice depends on the category count, not on the resources shown.
        nodataTv.setVisibility(classifyAdapter.getClassifies().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMySubscribes(List<SubscribeInfoBean> subscribes) {

    }

    @Override
    public void showInfos(List<SubscribeInfoBean> infos) {
        subscribe_progressbar.setVisibility(View.GONE);
        infoAdapter.setInfos(infos);
    }

    @Override
    public void onSubscribeSuccess(int position, int type) {
        // SubscribeMyListActivity listens on the "subscribe" key to reload its list.
        infoAdapter.markSubscribed(position, type);
        RxBus.getInstance().postWithKey("subscribe",null);
    }

    @Override
    public void onSubscribeFailed(int position, int type) {
        // Puts the row back to how it was before the tap, so the button matches the unchanged
        // server state.
        infoAdapter.markUnsubscribed(position, type);
    }

    @Override
    public void toastMessage(String errmsg) {

    }
}
