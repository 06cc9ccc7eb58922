/*
 * Forwards each horizontal scroll to at most one registered listener. The view scrolls as usual
 * first, then the listener hears about it.
 */
package com.eldero.android.product.gxproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll to a listener (the card row uses it to move its
 * page dots).
 */
public class ObservableScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held. Setting a new one replaces the old, and setting null stops the
     * reports.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The parent runs first, so the view's scroll state is already updated when the listener
        // hears about the change.
        super.onScrollChanged(x, y, oldX, oldY);
        // Without a listener the scroll is simply not reported. No error is raised.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
