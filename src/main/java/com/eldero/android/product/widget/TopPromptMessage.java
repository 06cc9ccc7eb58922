package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Prompt bar over the top of a list, e.g. how many new items a refresh brought. The list shows it
 * with showPrompt and hides it again after a moment.
 */
public class TopPromptMessage extends TextView {

    public TopPromptMessage(Context context) {
        this(context, null);
    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows text in the given text colour with an optional icon before it, on the given background
     * colour or drawable. A resource id of 0 leaves that part as it is (no icon for the icon).
     */
    public void showPrompt(@ColorRes int textColor, @DrawableRes int icon, String text,
                           @ColorRes int backgroundColor, @DrawableRes int background) {
        setText(text);
        if (textColor != 0) {
            setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        if (background != 0) {
            setBackgroundResource(background);
        } else if (backgroundColor != 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        }
    }
}
