/*
 * Shows the user's pushed messages in a refreshable, auto-paging list: cached items first, then
 * the first page from the network. initData asks the presenter for the local cache and for the
 * first page. The list's refresh and load-more callbacks call back into the presenter. The
 * presenter answers through the MessageView methods, which finish the list's refresh or load state
 * and then replace or extend the adapter's items. The adapter is the only store of shown items,
 * and the last item's mark is the cursor for the next page.
 */
package com.eldero.android.product.component.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.MessageView {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    private InfoListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initData() {
        // The cache query and the first-page request run independently, so whichever non-empty
        // result arrives later replaces the adapter's items through showNewItems.
        presenter.loadLocalMessages();
        presenter.loadFirstPage();
    }

    @Override
    protected void initView() {

        mTopToolBar.setTitle("我的消息");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        adapter = new InfoListAdapter(this);
        infoLv.setAdapter(adapter);
        infoLv.setOnRefreshListener(() -> presenter.loadFirstPage());
        // Load-more needs a cursor from the last shown item; with no items there is nothing to
        // page from, so the load state is simply closed.
        infoLv.setOnLoadListener(() -> {
            if (adapter.getItems().size() == 0) {
                infoLv.onLoadMoreComplete();
            } else {
                // The last item's mark, which the parser fills from "sendtime", becomes the
                // sendtime parameter of the next page request.
                String mark = adapter.getItems().get(adapter.getCount() - 1).getMark();
                presenter.loadMoreFromNetwork(mark);
            }
        });
        // The clicked position is reduced by one before indexing the adapter's items, and the item
        // is routed with an empty source string.
        infoLv.setOnItemClickListener((parent, view, position, id) ->
                InfoItemRouter.route(this, adapter.getItems().get(position - 1), ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video playback still running from list items when the screen goes away.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        adapter.pausePlayback();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showNewItems(List<InfoItem> items) {
        infoLv.onRefreshComplete();
        adapter.setItems(items);
    }

    @Override
    public void appendItems(List<InfoItem> items) {
        // A successful page clears any earlier load-failure flag before the load-more state is
        // closed.
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
        adapter.addItems(items);
    }

    @Override
    public void showNoData() {
        infoLv.onRefreshComplete();
        // The empty view appears only if nothing is shown yet, so cached items stay visible when
        // the first page returns nothing or fails.
        if (adapter.getItems().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showLoadError() {
        infoLv.setLoadFailed(true);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showEmptyView(){
        // An existing empty view means it was already built, so repeated calls add no second view
        // to the parent.
        if (infoLv.getEmptyView() != null) {
            return;
        }
        // The view is inflated without attaching, given full size, and then added to the list's
        // parent so it can take the list's place.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.message_nodata_bg, infoLv, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView emptyMsg = emptyView.findViewById(R.id.nodata_msg_tv);
        emptyMsg.setText(R.string.default_message_hint);
        ((ViewGroup) infoLv.getParent()).addView(emptyView);
        infoLv.setEmptyView(emptyView);
    }
}
