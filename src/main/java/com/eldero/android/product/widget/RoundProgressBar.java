/*
 * Draws in three passes with one reused Paint: a filled disc, a stroked ring of the same radius,
 * then an arc over the ring whose sweep is proportional to progress. setProgress clamps the value
 * and invalidates, so onDraw always works with 0 to 100.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.product.R;

/**
 * Round countdown ring of the splash screen's skip button: a dark disc with a faint ring, over
 * which a bright arc grows clockwise from the top as the progress goes from 0 to 100.
 */
public class RoundProgressBar extends View {
    /** SplashActivity ticks 100 times (4000 ms every 40 ms) and ends at 100. */
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float ringWidth;
    private final int centerColor;
    private final int ringColor;
    private final int arcColor;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels.
        ringWidth = 3 * context.getResources().getDisplayMetrics().density;
        centerColor = ContextCompat.getColor(context, R.color.round_progress_center);
        ringColor = ContextCompat.getColor(context, R.color.round_progress_ring);
        arcColor = ContextCompat.getColor(context, R.color.round_progress_arc);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned. For example, 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its path, so half its width is taken off to keep the ring inside
        // the view. For example, a 40 px view at density 2 has a 6 px ring, radius 20 - 3 = 17,
        // and the stroke reaches to 20.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerColor);
        canvas.drawCircle(cx, cy, radius, paint);
        // Style, width and colour are reset each pass because the one Paint is shared by all three
        // shapes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(arcColor);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angle 0 is three o'clock and angles grow clockwise, so -90 starts at twelve. Progress 25
        // sweeps 90 degrees, to three o'clock. Passing false draws only the rim, not a pie slice.
        canvas.drawArc(arcBounds, -90, 360f * progress / MAX, false, paint);
    }
}
