package com.eldero.android.product.gxproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.product.R;

/**
 * Top bar of the home pages: the app's name and the current site, which opens the address
 * picker when tapped (see mTopBar).
 */
public class GXHomeToolBar extends mTopBar {

    public GXHomeToolBar(Context context) {
        this(context, null);
    }

    public GXHomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAddress("");
        if (titleView.length() == 0) {
            titleView.setText(R.string.app_name);
        }
    }

    /** Shows the current site's name. */
    public void setText(String siteName) {
        setAddress(siteName);
    }
}
