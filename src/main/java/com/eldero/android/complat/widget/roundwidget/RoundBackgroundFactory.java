/*
 * Makes a rounded-rectangle GradientDrawable filled with the colour value of the view's
 * android:background attribute. The fill is transparent when attrs is null, when the attribute is
 * missing, or when its value is not a colour type.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Builds the round background of the Jm round widgets: the colour given as android:background
 * (transparent when none or not a colour), with rounded corners.
 */
public class RoundBackgroundFactory {

    /**
     * Radius in dp; create multiplies it by display density, so on a density 3.0 screen the
     * corners are 15 px.
     */
    private static final float CORNER_RADIUS_DP = 5;

    public static Drawable create(Context context, AttributeSet attrs) {
        int color = Color.TRANSPARENT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
            TypedValue value = a.peekValue(0);
            // Only the colour int types count; any other value type, such as a string for a
            // drawable file, keeps the transparent default.
            if (value != null && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                color = value.data;
            }
            // Returns the TypedArray to the shared pool after reading; value must not be used
            // after this.
            a.recycle();
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
