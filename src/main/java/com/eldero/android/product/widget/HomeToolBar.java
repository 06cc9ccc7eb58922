package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * Top bar of the channel home pages: a JmTopBar without the back button, titled with the app's
 * name unless the layout gives a title.
 */
public class HomeToolBar extends JmTopBar {

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView.setVisibility(View.GONE);
        if (titleView.length() == 0) {
            titleView.setText(R.string.app_name);
        }
    }
}
