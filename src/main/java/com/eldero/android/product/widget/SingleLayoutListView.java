package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more. The refresh header is always the first row, so
 * the adapter's items start at position 1 (headers added by the caller come after it); the
 * load-more footer is the last row and shows only while load-more is on. Loading starts when
 * the list comes to rest at its end (with auto load-more on) or when the footer is tapped.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private final PullLoadHelper helper;

    public SingleLayoutListView(Context context) {
        this(context, null);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PullLoadHelper(context);
        addHeaderView(helper.getHeader(), null, false);
        addFooterView(helper.getFooter(), null, false);
        setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        helper.setCanRefresh(canRefresh);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        helper.setCanLoadMore(canLoadMore);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        helper.setAutoLoadMore(autoLoadMore);
    }

    public void setLoadFailed(boolean loadFailed) {
        helper.setLoadFailed(loadFailed);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        helper.setOnRefreshListener(listener);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        helper.setOnLoadListener(listener);
    }

    public void onRefreshComplete() {
        helper.finishRefresh();
    }

    public void finishRefresh() {
        helper.finishRefresh();
    }

    public void onLoadMoreComplete() {
        helper.finishLoadMore();
    }

    public void finishLoadMore() {
        helper.finishLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
        if (helper.onTouch(ev, atTop)) {
            // The list sees a pull as cancelled, so it neither scrolls nor clicks a row.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            helper.tryAutoLoad(getCount() > getHeaderViewsCount() + getFooterViewsCount());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
