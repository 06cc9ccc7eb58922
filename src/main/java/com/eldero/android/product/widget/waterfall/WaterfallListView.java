/*
 * Builds a ScrollView whose single child stacks three parts top to bottom: the PullLoadHelper
 * header, a row of two equal-width columns, and the helper's footer. Setting an adapter, or any
 * change it reports, makes fillColumns drop every item view and add them all again, measuring each
 * one to keep track of column heights. Touches go to the helper first, and it decides whether a
 * pull is under way. Scrolling down to the end of the body asks the helper to auto-load. The
 * refresh and load settings and their completion calls are passed straight to the helper.
 */
package com.eldero.android.product.widget.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.eldero.android.product.widget.PullLoadHelper;
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * Two-column waterfall list: each item goes to the column that is shortest so far, so items of
 * different heights interlock. Pull-to-refresh and load-more work as in SingleLayoutListView,
 * and item positions count the refresh header as position 0, as there.
 */
public class WaterfallListView extends ScrollView {

    /**
     * The id passed is the adapter's getItemId for the item, captured when the columns were last
     * filled.
     */
    public interface OnItemClickListener {
        void onItemClick(WaterfallListView parent, View view, int position, long id);
    }

    private static final int COLUMNS = 2;

    private final PullLoadHelper helper;
    /**
     * Each column is a vertical LinearLayout whose children are wholly rebuilt on every fill.
     */
    private final LinearLayout[] columns = new LinearLayout[COLUMNS];
    private final LinearLayout body;
    private ListAdapter adapter;
    private OnItemClickListener itemClickListener;
    /**
     * Both a change and an invalidation rebuild all items, so each adapter notification costs a
     * full re-inflate and re-measure of the list.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillColumns();
        }

        @Override
        public void onInvalidated() {
            fillColumns();
        }
    };

    public WaterfallListView(Context context) {
        this(context, null);
    }

    public WaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PullLoadHelper(context);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // The header is added first, so it sits above both columns and scrolls away with them.
        body.addView(helper.getHeader());
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COLUMNS; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            // A width of 0 with weight 1 splits the row's width equally between the columns.
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        body.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is added after the row, so it always follows the taller column.
        body.addView(helper.getFooter());
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first means the old adapter's changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Filling also runs for a null adapter, which simply empties both columns.
        fillColumns();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Lays every item out again, each in the column that is shortest so far. */
    private void fillColumns() {
        // Heights start at zero on every fill, because all items are laid out again from the
        // first.
        int[] heights = new int[COLUMNS];
        for (LinearLayout column : columns) {
            column.removeAllViews();
        }
        if (adapter == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so the screen width is used instead; for
        // example, a 1080-pixel screen gives 540 per column.
        int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / COLUMNS;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // An unspecified height lets each item report its full natural height.
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Ties go to the lower index, so with heights {300, 300} the item goes to column 0;
            // the first item therefore always lands on the left.
            int shortest = 0;
            for (int c = 1; c < COLUMNS; c++) {
                if (heights[c] < heights[shortest]) {
                    shortest = c;
                }
            }
            // No convertView is passed, so the adapter inflates a new view on every fill.
            View item = adapter.getView(i, null, columns[shortest]);
            int position = i + 1;
            long id = adapter.getItemId(i);
            // The listener is looked up at click time, so a listener set after filling still
            // receives clicks.
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, v, position, id);
                }
            });
            columns[shortest].addView(item);
            // The item is measured by hand because no layout pass has run yet; without this its
            // height would read 0 and every item would go to column 0.
            item.measure(widthSpec, heightSpec);
            heights[shortest] += item.getMeasuredHeight();
        }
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

    public void setOnRefreshListener(SingleLayoutListView.OnRefreshListener listener) {
        helper.setOnRefreshListener(listener);
    }

    public void setOnLoadListener(SingleLayoutListView.OnLoadListener listener) {
        helper.setOnLoadListener(listener);
    }

    public void onRefreshComplete() {
        helper.finishRefresh();
    }

    public void onLoadMoreComplete() {
        helper.finishLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper is told whether the view is scrolled to the very top, which is when a
        // pull-down can start.
        if (helper.onTouch(ev, getScrollY() == 0)) {
            // When the helper takes the event, children get a cancelled copy instead, so a pressed
            // item or the scroll stops tracking this gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            // The copy came from obtain(), so it is handed back to the pool once it has been
            // dispatched.
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This fires only on a downward scroll that brings the bottom of the viewport to the
        // body's end; for example, a body of 2000, a height of 800 and t = 1200 trigger it.
        if (t > oldt && t + getHeight() >= body.getHeight()) {
            // The helper is told whether there is any item at all.
            helper.tryAutoLoad(adapter != null && !adapter.isEmpty());
        }
    }
}
