/*
 * Search screen: a typed keyword or a tapped history entry hides the keyboard, is checked, is
 * stored in history and is sent to SearchPresenter as page 1. Those results replace the list, and
 * load-more asks for pageIndex + 1 and appends. Two panels share the screen: the results list in
 * refreshLayout, and the history list with please_message as the prompt shown when history is
 * empty. proRelLayout is visible while a first page loads. historyAdapter is created in initView
 * but used in initData, so initView has to run first.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {

    @BindView(R.id.search_tv)
    TextView searchTv;

    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;

    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;

    @BindView(R.id.please_message)
    TextView please_message;

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.info_rv)
    RecyclerView infoRv;

    @BindView(R.id.clear_history_tv)
    TextView clearTv;

    @BindView(R.id.history_ll)
    LinearLayout historyLl;

    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private SearchHistoryAdapter historyAdapter;
    private InfoListNewAdapter infoAdapter;

    /**
     * Number of the last page shown; every new search resets it to 1.
     */
    protected int pageIndex = 1;
    private String resourceId = "";// 搜索资源id
    private String keyword = "";

    @Override
    protected int getContentViewId() {
        return R.layout.search_infolist;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, which replaces the "" default and
        // is sent as is.
        resourceId = getIntent().getStringExtra("resourceid");
        presenter.loadHistory();

        historyAdapter.setOnDeleteListener(position -> {
            // The stored entry is deleted using the item still at position, and only then is the
            // row removed; after removeHistory that position points at another entry.
            presenter.deleteHistory(historyAdapter.getItem(position));
            historyAdapter.removeHistory(position);
            // Any remaining entries keep the history panel; deleting the last one shows the empty
            // prompt.
            if (historyAdapter.getItemCount() > 0) {
                historyLl.setVisibility(View.VISIBLE);
                please_message.setVisibility(View.GONE);
            } else {
                showEmptyHistory();
            }
        });

        historyAdapter.setOnItemClickListener((item, i) -> {
            // Tapping an entry runs the same search as doSearch but skips saveHistory, so the
            // tapped keyword is not stored again.
            keyword = ((SearchHistory) item).getKeyword();
            keywordEdit.setText(keyword);
            pageIndex = 1;
            proRelLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            presenter.searchArticles(keyword, resourceId);
        });

        // Clearing the field hides only the results list; the history panel is left as it is.
        keywordEdit.setOnDeleteListener(() -> refreshLayout.setVisibility(View.GONE));

        clearTv.setOnClickListener(v -> {
            // Clears the stored history and the rows in the adapter; panel visibility is not
            // changed here.
            presenter.clearHistory();
            historyAdapter.clearHistory();
        });

    }

    @Override
    protected void initView() {
        searchTv.setOnClickListener(v -> doSearch());

        // The keyboard's search action runs the same path as the button; returning true consumes
        // it, and other actions fall through to default handling.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });

        // Results use vlayout: a VirtualLayoutManager, and a DelegateAdapter holding a single
        // InfoListNewAdapter laid out by a LinearLayoutHelper.
        VirtualLayoutManager virtualLayoutManager2 = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(virtualLayoutManager2);
        RecyclerView.RecycledViewPool viewPool3 = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool3);
        // This list's own pool keeps up to 10 recycled views of view type 0.
        viewPool3.setMaxRecycledViews(0, 10);

        LinearLayoutHelper helper2 = new LinearLayoutHelper();
        infoAdapter = new InfoListNewAdapter(helper2, this);
        infoAdapter.setOnItemClickListener((infoItem, i) -> InfoItemRouter.route(SearchActivity.this, infoItem, ""));

        DelegateAdapter delegateAdapter2 = new DelegateAdapter(virtualLayoutManager2, true);
        delegateAdapter2.addAdapter(infoAdapter);
        infoRv.setAdapter(delegateAdapter2);

        // Load-more asks for pageIndex + 1 without changing pageIndex; with pageIndex 1 it
        // requests "2", and pageIndex becomes 2 only when appendSearchResults runs.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshlayout ->
                presenter.searchArticlesByType(keyword, resourceId, String.valueOf(pageIndex + 1)));
        historyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(historyAdapter);

        mTopToolBar.setOnLeftClickListener(()-> onBackPressed());
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void onSearchFailed() {
        showEmptyView();
    }

    @Override
    public void addHistory(SearchHistory item) {
        historyAdapter.addHistory(item);
    }

    @Override
    public void showSearchResults(List<InfoItem> list) {
        // A first page replaces the list, clears the no-more-data state and swaps the loading
        // panel for the results.
        refreshLayout.finishLoadMore(true);
        refreshLayout.setNoMoreData(false);
        infoAdapter.setItems(list);
        refreshLayout.setVisibility(View.VISIBLE);
        proRelLayout.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        // A failed load-more ends with false and leaves pageIndex alone, so the next load-more
        // asks for the same page again.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void appendSearchResults(List<InfoItem> list) {
        // This is the only place the page counter moves forward.
        pageIndex += 1;
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore(true);
        infoAdapter.addItems(list);
    }

    @Override
    public void showEmptyView() {
        // Clears the results and falls back to the history list, or to the prompt when there is no
        // history.
        infoAdapter.setItems(new ArrayList<>());
        refreshLayout.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        if (historyAdapter.getItemCount() > 0) {
            historyLl.setVisibility(View.VISIBLE);
            please_message.setVisibility(View.GONE);
        } else {
            showEmptyHistory();
        }
    }

    @Override
    public void showEmptyHistory() {
        historyLl.setVisibility(View.GONE);
        please_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistory(List<SearchHistory> list) {
        historyAdapter.setData(list);
        historyLl.setVisibility(View.VISIBLE);
        please_message.setVisibility(View.GONE);
    }


    private void doSearch() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the checks, so it closes even when the keyword is
        // rejected.
        manager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);

        keyword = keywordEdit.getText().toString().trim();

        // Empty or all-whitespace input stops here with a toast; after trimming, "  " becomes "".
        if ("".equals(keyword)) {
            ToastUtils.show(R.string.search_toast_one);
            return;
        }

        keyword = keyword.trim();

        if ("".equals(keyword)) {
            ToastUtils.show(R.string.search_toast_two);
            return;
        }

        // An accepted search starts again from page 1, shows the loading panel and stores the
        // keyword before the request is sent.
        pageIndex = 1;
        proRelLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        presenter.saveHistory(keyword);
        presenter.searchArticles(keyword, resourceId);
    }
}
