package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.complat.widget.JmTopBar;

/**
 * Title bar of the photo browser and the subscription lists: the same bar as JmTopBar (back
 * button, title and right button given in the layout, no-argument click listeners).
 */
public class TopToolBar extends JmTopBar {

    public TopToolBar(Context context) {
        super(context);
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
