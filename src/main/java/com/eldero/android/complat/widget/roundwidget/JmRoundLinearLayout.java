/*
 * A LinearLayout that, when inflated from XML, takes as background the Drawable
 * RoundBackgroundFactory builds from its attributes. The two- and three-argument constructors
 * apply it once super() has finished.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 描述：圆角LinearLayout。
 */
public class JmRoundLinearLayout extends LinearLayout {


    /**
     * No AttributeSet is available here, so applyRoundBackground is not called and the layout
     * keeps whatever background it starts with.
     */
    public JmRoundLinearLayout(Context context) {
        super(context);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundBackground(context, attrs);
    }

    /**
     * 设置圆角背景
     *
     * @param context Context对象
     * @param attrs   自定义属性
     */
    private void applyRoundBackground(Context context, AttributeSet attrs) {
        Drawable bg = RoundBackgroundFactory.create(context, attrs);
        // Called after super() has parsed the attributes, so this overrides any android:background
        // given in XML or by a style.
        setBackground(bg);
    }
}
