package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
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

    /** The titles of the message rows, top to bottom. */
    private static List<String> titles(MessageActivity activity) {
        ListView list = activity.findViewById(R.id.infolist);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.infolist_item_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    @Test
    public void pushedInfosAreListedNewestFirstAndKeptForTheNextVisit() throws Exception {
        List<String> pushed = List.of("关于端午节期间政务服务中心办公时间的通知", "自治区出台优化营商环境若干措施", "“一网通办”平台全新上线");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        run(1500);
        assertEquals(pushed, titles(activity));

        server.stop();
        MessageActivity offline = Robolectric.buildActivity(MessageActivity.class).setup().get();
        run(1500);
        assertEquals(pushed, titles(offline));
        server = PortalServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
}
