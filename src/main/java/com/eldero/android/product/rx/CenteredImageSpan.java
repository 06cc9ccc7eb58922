/*
 * ImageSpan that adds alignment value -100, which centers the drawable within the font's
 * top-to-bottom height. getSize can also take the width from the drawable's bounds or from a
 * scaled glyph width.
 */
package com.eldero.android.product.rx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    private int width;
    private float scaleRatio = -1f;
    private boolean useBoundsWidth = false;

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // -100 为自定义的垂直居中对齐方式
        if (mVerticalAlignment == -100) {
            Drawable b = getDrawable();
            // Saving and restoring keeps the translate from shifting whatever is drawn on the
            // canvas afterwards.
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // With y=50, fm.top=-40, fm.bottom=10 and a drawable 20 high, transY = 50-40+(50-20)/2
            // = 25.
            int transY = y + fm.top + (fm.bottom - fm.top - (b.getBounds().bottom - b.getBounds().top)) / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end,
                    x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (useBoundsWidth){
            width = getDrawable().getBounds().right;
        }else{
            width = super.getSize(paint, text, start, end, fm);
        }

        // With the defaults (useBoundsWidth false, scaleRatio -1), the superclass width is
        // returned. A positive ratio replaces either width with the width of one '子' glyph times
        // the ratio.
        if (scaleRatio > 0){
            int textSize = (int) (paint.measureText("子") * scaleRatio);
            width = textSize;
        }
        return width;
    }


}
