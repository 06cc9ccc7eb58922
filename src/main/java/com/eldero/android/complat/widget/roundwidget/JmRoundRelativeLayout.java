/*
 * A RelativeLayout that, when inflated from XML, takes as background the Drawable
 * RoundBackgroundFactory creates from its attributes. The two- and three-argument constructors
 * apply it after super() has finished.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 描述：圆角RelativeLayout。
 */
public class JmRoundRelativeLayout extends RelativeLayout{

    /**
     * Without an AttributeSet this constructor does not call applyRoundBackground, so no round
     * background is set.
     */
    public JmRoundRelativeLayout(Context context) {
        super(context);
    }

    public JmRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Because super() has already applied the XML attributes, this replaces any
        // android:background set there or by a style.
        setBackground(bg);
    }
}
