/*
 * Lists the user's own subscriptions, lets them open one, pin or unpin it, or cancel it, and links
 * to SubscribeListActivity to add more. initData requests the saved subscriptions and a resource
 * sync. A non-empty showInfos result then triggers syncMySubscribes, and each showMySubscribes
 * result replaces the adapter's list. The screen also reloads when SubscribeListActivity posts the
 * RxBus key "subscribe". A long press opens a dialog whose cancel button calls updateSubscribe
 * with type 2. onSubscribeSuccess then removes the row stored in selectedPosition.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.MySubscribeAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeMyListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.SubscribeView {
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.my_subscribe_info_list)
    SingleLayoutListView listview;
    @BindView(R.id.my_subscribe_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.nodata_layout)
    LinearLayout nodatalayout;
    @BindView(R.id.my_subscribe_add)
    TextView addTv;
    private MySubscribeAdapter adapter;
    private String logId;
    /**
     * onSubscribeSuccess and onSubscribeFailed dismiss this dialog, so they rely on a long press
     * having created it first.
     */
    private AlertDialog dialog;
    /**
     * Adapter index of the long-pressed row, already shifted down by one from the list position.
     */
    private int selectedPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.subscribe_my_infolist;
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        presenter.loadMySubscribes();
        presenter.syncInfoList("");
        // bindToLifecycle ties the subscription to this activity's lifecycle, so the reload stops
        // with the screen.
        RxBus.getInstance().toObservableByKey("subscribe").compose(bindToLifecycle()).subscribe(obj -> {
            presenter.loadMySubscribes();
        });
    }

    @Override
    protected void initView() {
        logId = getIntent().getStringExtra("LOGID_ID");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // The right toolbar button and the add text both open the category screen with the same
        // login id.
        mTopToolBar.setOnRightClickListener(() -> SubscribeListActivity.launch(this, logId));
        progressBar.setVisibility(View.VISIBLE);
        // Paging and pull-to-refresh are off; updates come only from presenter callbacks and the
        // RxBus reload.
        listview.setCanLoadMore(false);
        listview.setAutoLoadMore(false);
        listview.setCanRefresh(false);

        adapter = new MySubscribeAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemLongClickListener((parent, view, position, id) -> {
            // List positions run one ahead of the adapter's list here, so position 3 reads
            // subscribes index 2; a plain click uses the same shift.
            selectedPosition = position - 1;
            showOptionsDialog(adapter.getSubscribes().get(selectedPosition));
            return true;
        });

        listview.setOnItemClickListener((parent, view, position, id) -> {
            SubscribeInfoBean info = adapter.getSubscribes().get(position - 1);
            // Copies the subscription's resource fields into a ColumnItem so WrapFragmentActivity
            // can open that resource as a column.
            ColumnItem loginColumn = new ColumnItem();
            loginColumn.setResourceId(info.getResourceid());
            loginColumn.setResourceName(info.getResourcename());
            loginColumn.setResourceType(info.getResourcetype());
            loginColumn.setCommonType(info.getCommontype());
            loginColumn.setHudongType(info.getHudongtype());
            loginColumn.setHudongUrl(info.getHudongurl());
            loginColumn.setIsLogin(info.getIslogin());
            loginColumn.setBannerId(info.getBannerid());
            loginColumn.setWeiboType(info.getWeibotype());
            loginColumn.setIsSearch(Integer.valueOf(info.getIssearch()));
            WrapFragmentActivity.startColumn(this, loginColumn);
        });
        addTv.setOnClickListener(v -> SubscribeListActivity.launch(this, logId));
    }

    private void showOptionsDialog(SubscribeInfoBean item) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The dialog is shown before its window content is set, since an AlertDialog builds its
        // own content when first shown and would replace a view set earlier.
        dialog.show();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.subscribe_dialog);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager m = getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // For example, a screen 1080 px wide gives (int)(918.0) = 918 px.
        p.width = (int) (d.widthPixels * 0.85); // 宽度设置为屏幕宽度的0.85
        window.setAttributes(p); // 设置生效
        TextView dialogTitle = (TextView) window.findViewById(R.id.dialog_title);
        TextView diaslogStick = (TextView) window.findViewById(R.id.dialog_stick);
        TextView dialogCancle = (TextView) window.findViewById(R.id.dialog_cancle);
        ProgressBar pr = (ProgressBar) window.findViewById(R.id.dialog_progressbar);
        dialogTitle.setText(item.getResourcename());
        // A nonzero topid means the item is pinned, so the button offers to unpin it.
        diaslogStick.setText(item.getTopid() != 0 ? R.string.subscribe_top_cancle : R.string.subscribe_top);
        diaslogStick.setOnClickListener(v -> {
            // Sends false to unpin a pinned item and true to pin one, then reloads and closes
            // without waiting for the result.
            presenter.setSubscribeTop(item.getResourceid(), item.getTopid() != 0 ? false : true);
            presenter.loadMySubscribes();
            dialog.dismiss();
        });
        dialogCancle.setOnClickListener(v -> {
            // While the request runs, outside taps no longer close the dialog; a result callback
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            pr.setVisibility(View.VISIBLE);
            // Type 2 is the unsubscribe type, as in InfoAdapter.
            presenter.updateSubscribe(item.getResourceid(), logId, 2, selectedPosition);
        });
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

    }

    @Override
    public void resetLoadingState() {
        progressBar.setVisibility(View.GONE);
        nodatalayout.setVisibility(adapter.getSubscribes().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMySubscribes(List<SubscribeInfoBean> subscribes) {
        adapter.setSubscribes(subscribes);
        resetLoadingState();
    }

    @Override
    public void showInfos(List<SubscribeInfoBean> infos) {
        // A null or empty resource list skips the subscription sync and only ends the loading
        // state.
        if (infos != null && infos.size() > 0) {
            presenter.syncMySubscribes(logId);
        } else {
            resetLoadingState();
        }
    }

    @Override
    public void onSubscribeSuccess(int position, int type) {
        dialog.dismiss();
        // Removes by the stored selectedPosition, not the position argument, then refreshes the
        // rows and the empty layout.
        adapter.getSubscribes().remove(selectedPosition);
        adapter.notifyDataSetChanged();
        resetLoadingState();
    }

    @Override
    public void onSubscribeFailed(int position, int type) {
        dialog.dismiss();
    }

    @Override
    public void toastMessage(String errmsg) {

    }
}
