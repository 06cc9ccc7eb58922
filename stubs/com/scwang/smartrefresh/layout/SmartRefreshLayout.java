// Stand-in for SmartRefreshLayout 1.x: a container around one content view that refreshes on a pull down and loads more on a pull up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is the child given in the layout. A pull down while the content is at its top, or a
 * pull up while it is at its end, moves the content by half the finger's travel; released past the
 * trigger distance it stays open over a spinner and the matching listener is called, until
 * finishRefresh / finishLoadMore closes it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;
    private int dragDirection;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * In this stub the flag only stops further loads; the library also tells the footer, which can
     * show that no more data remains.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Opens the header and refreshes as if the user had pulled; false when refreshing is off or busy. */
    public boolean autoRefresh() {
        if (state != IDLE || !canRefresh()) {
            return false;
        }
        // Unlike the library, which animates the header open before it calls onRefresh, this stub
        // moves the content at once and calls the listener synchronously, before autoRefresh
        // returns.
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            close();
        }
    }

    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    @Override
    public void finishLoadMore() {
        if (state == LOADING) {
            close();
        }
    }

    /**
     * The success flag is ignored in this stub; the library passes it on to the footer, which can
     * show that the load failed.
     */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setVisibility(VISIBLE);
        moveTo(header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : trigger);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setVisibility(VISIBLE);
        moveTo(-(footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : trigger));
        loadMoreListener.onLoadMore(this);
    }

    private void close() {
        state = IDLE;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        moveTo(0);
    }

    private void moveTo(float y) {
        offset = y;
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y);
        footer.setTranslationY(y);
    }

    /** The content is the one child that is not a spinner. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        int centre = left + (r - l - getPaddingLeft() - getPaddingRight()) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(centre - w / 2, top - h, centre + w / 2, top);
            } else if (child == footer) {
                child.layout(centre - w / 2, bottom, centre + w / 2, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean idleDown = trackDrag(ev);
        if (dragDirection == 0) {
            // Keep the gesture when nothing below took it, so a pull over empty content still works.
            return idleDown || ev.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pull = (ev.getY() - downY) / 2;
                moveTo(dragDirection > 0 ? Math.max(0, pull) : Math.min(0, pull));
                (dragDirection > 0 ? header : footer).setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= trigger;
                int direction = dragDirection;
                dragDirection = 0;
                if (released && direction > 0) {
                    startRefresh();
                } else if (released) {
                    startLoadMore();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag once the finger has moved past the slop towards an edge the content has reached; true on an idle down. */
    private boolean trackDrag(MotionEvent ev) {
        View content = content();
        if (state != IDLE || content == null) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
            return canRefresh() || canLoadMore();
        }
        if (action == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && canRefresh() && !content.canScrollVertically(-1)) {
                dragDirection = 1;
            } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                dragDirection = -1;
            }
        }
        return false;
    }
}
