package com.eldero.android.product.component.infolist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.complat.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.PortalServer;

/** What the app's tests share: starting the backend and pointing the app at it, opening screens, waiting, reading and dragging views. */
public final class Screens {
    private Screens() {
    }

    /**
     * Points the app at the backend. Also forgets the last tap ClickUtils kept: each test's clock
     * starts afresh while that static field keeps the time of a tap in an earlier test.
     */
    public static void pointAt(PortalServer server) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Field lastClick = ClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
    }

    /** A plain activity for the app's start methods that want one. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the app last started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the intent names, as Android would, and lets it load for a second. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(1000);
        return activity;
    }

    /** Lets app time pass on the main looper while the backend answers in real time. */
    public static void run(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Runs the main looper one task at a time for the given app time, laying every view of the
     * roots out anew after each task, as a phone may lay a screen out between any two messages.
     */
    public static void runLaidOut(long millis, View... roots) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(20);
            while (!looper.isIdle()) {
                looper.runOneTask();
                for (View root : roots) {
                    forceLayout(root);
                    layout(root, root.getWidth(), root.getHeight());
                }
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(Duration.ofSeconds(5), condition);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        for (String text : shownTexts(view)) {
            sb.append(text).append('\n');
        }
        return sb.toString();
    }

    /** A finger drag over the view by dy pixels (down when positive), then release. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Starts the backend replacement on a free loopback port and points the app at it. */
    public static PortalServer startServer() throws Exception {
        PortalServer server = PortalServer.start(0);
        pointAt(server);
        return server;
    }

    /** Runs the app until the condition holds or the given app time has passed; whether it holds. */
    public static boolean waitFor(Duration limit, BooleanSupplier condition) throws InterruptedException {
        for (long done = 0; done < limit.toMillis() && !condition.getAsBoolean(); done += 50) {
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** The shown texts under a view, one per text view, top to bottom. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Measures and lays out the view at the given size, as a window of that size would. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** A presenter's view for tests that record only its own answers: the base calls do nothing. */
    public abstract static class BaseRecorder implements BaseView {
        @Override
        public void setPresenter() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(String msg) {
        }
    }
}
