package com.eldero.android.product.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Pull-to-refresh header and load-more footer with their states, shared by SingleLayoutListView
 * and waterfall.WaterfallListView. The list puts getHeader() first and getFooter() last, passes
 * its touch events to onTouch and calls tryAutoLoad when it has been scrolled to the end.
 */
public class PullLoadHelper {
    /** Finger travel per pixel the header grows. */
    private static final float PULL_RATIO = 2f;

    private final View header;
    private final View headerContent;
    private final View headerProgress;
    private final TextView headerText;
    private final View footer;
    private final View footerContent;
    private final View footerProgress;
    private final TextView footerText;
    /** Header height at which a released pull refreshes, and which it keeps while refreshing. */
    private final int refreshHeight;

    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean autoLoadMore;
    private boolean loadFailed;
    private boolean refreshing;
    private boolean loading;
    private float startY = -1;
    private int pull;
    private SingleLayoutListView.OnRefreshListener refreshListener;
    private SingleLayoutListView.OnLoadListener loadListener;

    public PullLoadHelper(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.single_layout_list_header, null);
        headerContent = header.findViewById(R.id.list_header_content);
        headerProgress = header.findViewById(R.id.list_header_progress);
        headerText = header.findViewById(R.id.list_header_text);
        footer = inflater.inflate(R.layout.single_layout_list_footer, null);
        footerContent = footer.findViewById(R.id.list_footer_content);
        footerProgress = footer.findViewById(R.id.list_footer_progress);
        footerText = footer.findViewById(R.id.list_footer_text);
        footerContent.setOnClickListener(v -> startLoad());
        refreshHeight = Math.round(56 * context.getResources().getDisplayMetrics().density);
    }

    public View getHeader() {
        return header;
    }

    public View getFooter() {
        return footer;
    }

    /**
     * Follows a pull that starts while the list is at its top. Returns true for the events of such
     * a pull, which the list then keeps from its own scrolling and clicks.
     */
    public boolean onTouch(MotionEvent ev, boolean atTop) {
        if (!canRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = atTop ? ev.getY() : -1;
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 || (!atTop && pull == 0)) {
                    startY = atTop ? ev.getY() : -1;
                    return false;
                }
                pull = (int) Math.max(0, (ev.getY() - startY) / PULL_RATIO);
                setHeaderHeight(pull);
                headerText.setText(pull >= refreshHeight ? R.string.list_release_to_refresh : R.string.list_pull_to_refresh);
                return pull > 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = pull > 0;
                if (pull >= refreshHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (pulled) {
                    setHeaderHeight(0);
                }
                startY = -1;
                pull = 0;
                return pulled;
            default:
                return false;
        }
    }

    /** Starts a load when automatic loading is on, the last load did not fail and there are items. */
    public void tryAutoLoad(boolean hasItems) {
        if (autoLoadMore && !loadFailed && hasItems) {
            startLoad();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerText.setText(R.string.list_refreshing);
        headerProgress.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoad() {
        if (!canLoadMore || loading || refreshing) {
            return;
        }
        loading = true;
        updateFooter();
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    public void finishRefresh() {
        refreshing = false;
        setHeaderHeight(0);
        headerProgress.setVisibility(View.GONE);
        headerText.setText(R.string.list_pull_to_refresh);
    }

    public void finishLoadMore() {
        loading = false;
        updateFooter();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
    }

    private void updateFooter() {
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerText.setText(loading ? R.string.list_loading
                : loadFailed ? R.string.list_load_failed : R.string.list_load_more);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        footerContent.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** A failed (or empty) load stops automatic loading; a tap on the footer still loads. */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        updateFooter();
    }

    public void setOnRefreshListener(SingleLayoutListView.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(SingleLayoutListView.OnLoadListener listener) {
        this.loadListener = listener;
    }
}
