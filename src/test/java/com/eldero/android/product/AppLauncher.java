package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would: `mvn -B test -Dtest=AppLauncher`. The backend replacement runs on a loopback
 * port and the JVM proxy points the app's hosts at it; the manifest's launcher intent starts the app with the
 * permissions it asks for granted; the clock and the main looper run, each activity the app starts is followed, a
 * screen that waits for a swipe (a pager) gets one, and every screen's visible texts are printed after a line
 * `SCREEN <activity class>` and drawn to target/screens/. `-Dscreen=<activity class>` with `-Dextras=k=v,...` opens
 * one activity directly, as Android would from an intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends BackendTest {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, screen);
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            for (int step = 1; step <= 24 && next == null; step++) {
                Screens.run(500);
                next = shadowApp.getNextStartedActivity();
                if (next == null && step % 6 == 0 && screen.isEmpty()) {
                    swipe(activity.getWindow().getDecorView());
                    next = shadowApp.getNextStartedActivity();
                }
            }
            show(activity, new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
            intent = screen.isEmpty() ? next : null;
        }
    }

    /** Drags the first pager of the screen from right to left, as a finger would. */
    static void swipe(View root) throws InterruptedException {
        ViewPager pager = Screens.find(root, ViewPager.class);
        if (pager == null) {
            return;
        }
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= pager.getWidth() * 0.08f;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Screens.run(1000);
    }

    /** Prints the screen's visible texts (and those of a dialog on it) and writes its picture. */
    static void show(Activity activity, File png) throws Exception {
        System.out.println("SCREEN " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        texts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  DIALOG");
            texts(dialog.getWindow().getDecorView());
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void texts(View view) {
        for (String text : Screens.shownTexts(view)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }
}
