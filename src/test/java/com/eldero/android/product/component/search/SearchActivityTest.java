package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchActivityTest {
    private static PortalServer server;

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void run(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("resourceid", "12");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void aColumnSearchShowsItsMatchesAndKeepsTheKeyword() throws Exception {
        SearchActivity activity = open();
        activity.findViewById(R.id.search_tv).performClick();
        assertEquals(activity.getString(R.string.search_toast_one), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.search_et)).setText("营商环境");
        activity.findViewById(R.id.search_tv).performClick();
        for (int i = 0; i < 40 && activity.findViewById(R.id.info_refresh_layout).getVisibility() != View.VISIBLE; i++) {
            run(500);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_refresh_layout).getVisibility());
        List<String> shown = texts(activity.findViewById(R.id.info_rv), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
        assertTrue(shown.toString(), !shown.contains("来宾市政务服务中心延时服务"));

        SearchActivity again = open();
        run(500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_ll).getVisibility());
        assertEquals(List.of("营商环境"), texts(again.findViewById(R.id.search_history_rv), new ArrayList<>()));
    }
}
