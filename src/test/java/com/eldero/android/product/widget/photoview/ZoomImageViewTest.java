/*
 * Checks how ZoomImageView reports taps. A tap on the fitted photo reports its position as
 * fractions of the photo's width and height. A tap in the empty band outside the photo calls
 * onOutsideTap. The two taps are sent in sequence, and the listener records each result as text in
 * order.
 */
package com.eldero.android.product.widget.photoview;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.product.widget.photoview.listener.PhotoTapListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    /**
     * Sends DOWN and then UP 50 ms later, then idles the main looper for 500 ms so any tap
     * delivery the view delays has run before the next tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void tapsReportWhereOnThePhotoTheyFell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZoomImageView view = new ZoomImageView(activity);
        List<String> taps = new ArrayList<>();
        view.setOnPhotoTapListener(new PhotoTapListener() {
            @Override
            public void onPhotoTap(View v, float x, float y) {
                // Floats are joined as "x,y"; Java prints 0.25f as "0.25", which the assertion
                // relies on.
                taps.add(x + "," + y);
            }

            @Override
            public void onOutsideTap() {
                taps.add("outside");
            }
        });
        // A 2:1 photo fitted into a 200x200 view fills the band from y=50 to y=150.
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        layout(view, 200, 200);

        // The photo spans x 0 to 200 and y 50 to 150, so (50, 75) gives 50/200 = 0.25 and
        // (75-50)/100 = 0.25.
        tap(view, 50, 75);
        // y=180 lies below the photo band, which ends at 150, so this tap is outside the photo.
        tap(view, 100, 180);

        assertEquals(2, taps.size());
        assertEquals("0.25,0.25", taps.get(0));
        assertEquals("outside", taps.get(1));
    }
}
