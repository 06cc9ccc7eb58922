package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 描述：圆角TextView。
 */
public class JmRoundTextView extends AppCompatTextView {

    /**
     * All constructors chain to the three-argument one. The round background is therefore applied
     * even when built in code, with attrs null.
     */
    public JmRoundTextView(Context context) {
        this(context, null);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JmRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        setBackground(bg);
    }
}
