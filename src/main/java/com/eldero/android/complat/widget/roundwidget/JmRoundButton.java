/*
 * A Button that, when inflated from XML, swaps its background for the Drawable
 * RoundBackgroundFactory builds from the view's attributes. The two- and three-argument
 * constructors apply it after super() has finished.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 描述：圆角按钮。
 */
public class JmRoundButton extends AppCompatButton {

    /**
     * Built in code with no AttributeSet, this constructor skips applyRoundBackground, so the
     * button keeps the theme's default background.
     */
    public JmRoundButton(Context context) {
        super(context);
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Runs after super() has read the XML, so it replaces any background set through
        // android:background or a style.
        setBackground(bg);
    }
}
