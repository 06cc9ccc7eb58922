package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Title bar: a back button on the left, the title in the middle and an optional text button on
 * the right. The title and the right text can be given in XML (jmTitle, jmRightText). The views are
 * protected so that richer bars (gxproject.widget.mTopBar) can build on this one.
 */
public class JmTopBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    protected ImageView leftView;
    protected TextView titleView;
    protected TextView rightView;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.jm_top_bar, this, true);
        leftView = findViewById(R.id.jm_top_bar_left);
        titleView = findViewById(R.id.jm_top_bar_title);
        rightView = findViewById(R.id.jm_top_bar_right);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        titleView.setText(a.getString(R.styleable.JmTopBar_jmTitle));
        String rightText = a.getString(R.styleable.JmTopBar_jmRightText);
        a.recycle();
        if (rightText != null) {
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftView.setOnClickListener(v -> listener.onClick());
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightView.setOnClickListener(v -> listener.onClick());
    }
}
