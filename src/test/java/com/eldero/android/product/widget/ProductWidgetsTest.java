/*
 * Exercises three custom widgets inside a bare Activity: the clear icon of EditTextWithDelete,
 * pull-to-refresh and auto load-more of SingleLayoutListView, and the drawing and upper bound of
 * RoundProgressBar. Touches are built by touch(). Each view is sized with layout() before events
 * are sent or drawing happens, because hit positions and drawing depend on the view's size.
 */
package com.eldero.android.product.widget;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ProductWidgetsTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds one MotionEvent whose down time and event time are both now, with meta state 0,
     * dispatches it, and recycles it once dispatch returns.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void clearButtonEmptiesTheField() {
        EditTextWithDelete edit = new EditTextWithDelete(activity);
        int[] deletes = {0};
        edit.setOnDeleteListener(() -> deletes[0]++);
        edit.setText("社保");
        activity.setContentView(edit);
        layout(edit, 300, 60);
        // Index 2 of the compound drawables (left, top, right, bottom) is the right-hand one,
        // expected to be the clear icon while the field has text.
        assertNotNull(edit.getCompoundDrawables()[2]);

        // x=295 in a 300-pixel-wide field falls on the right-hand icon; the DOWN and UP at the
        // same point form a tap.
        touch(edit, MotionEvent.ACTION_DOWN, 295, 30);
        touch(edit, MotionEvent.ACTION_UP, 295, 30);

        assertEquals("", edit.getText().toString());
        assertEquals(1, deletes[0]);
        // Once the text is empty, the right-hand icon is expected to be removed.
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void pullRefreshesAndTheEndLoadsMoreUntilALoadFails() {
        SingleLayoutListView list = new SingleLayoutListView(activity);
        list.setCanRefresh(true);
        list.setCanLoadMore(true);
        list.setAutoLoadMore(true);
        int[] refreshes = {0};
        int[] loads = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        list.setOnLoadListener(() -> loads[0]++);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("一", "二")));
        activity.setContentView(list);
        layout(list, 480, 800);

        // A downward drag from y=10 through 300 to 700 in an 800-high list, released at 700, must
        // trigger exactly one refresh.
        touch(list, MotionEvent.ACTION_DOWN, 100, 10);
        touch(list, MotionEvent.ACTION_MOVE, 100, 300);
        touch(list, MotionEvent.ACTION_MOVE, 100, 700);
        touch(list, MotionEvent.ACTION_UP, 100, 700);
        assertEquals(1, refreshes[0]);
        // Completing the refresh first resets the list before the load-more checks run.
        list.onRefreshComplete();

        // onScrollStateChanged is called directly with IDLE: with auto load-more on and only two
        // items, the end is visible and one load starts.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        // Once a load is marked failed and completed, the next idle must not start another load,
        // so the count stays at 1.
        list.setLoadFailed(true);
        list.onLoadMoreComplete();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countdownRingCoversTheProgressFromTheTop() {
        RoundProgressBar bar = new RoundProgressBar(activity);
        layout(bar, 100, 100);
        bar.setProgress(25);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));

        // On the ring: 45 degrees (inside the first quarter) is lit, 135 degrees is not.
        double r = 50 - 1.5 * activity.getResources().getDisplayMetrics().density;
        // Angles run clockwise from twelve o'clock: x adds r·sin and y subtracts r·cos, because
        // screen y grows downward.
        int lit = bitmap.getPixel((int) (50 + r * Math.sin(Math.PI / 4)), (int) (50 - r * Math.cos(Math.PI / 4)));
        int unlit = bitmap.getPixel((int) (50 + r * Math.sin(3 * Math.PI / 4)), (int) (50 - r * Math.cos(3 * Math.PI / 4)));
        // Progress 25 covers the arc from 0° to 90°, so the point at 45° must be white and the
        // point at 135° mostly transparent (alpha under 200).
        assertEquals(Color.WHITE, lit);
        assertTrue(Color.alpha(unlit) < 200);

        // A value above the maximum is clamped, so 140 reads back as 100.
        bar.setProgress(140);
        assertEquals(100, bar.getProgress());
    }
}
