package com.eldero.android.product.component.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeFragmentTest {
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

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A channel of type "3" under another name than "首页" gets the older home page. */
    @Test
    public void aTypeThreeChannelShowsTheServersNewsNoticesAndApps() throws Exception {
        ChannelBean channel = new ChannelBean();
        channel.setId("1");
        channel.setName("资讯首页");
        channel.setType("3");
        Fragment page = FragmentFactory.createChannelFragment(channel);
        assertTrue(page instanceof HomeFragment);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        run(2000);
        List<String> shown = new ArrayList<>();
        texts(page.getView().findViewById(R.id.home_rv), shown);
        assertTrue(shown.toString(), shown.contains("政务要闻"));
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
        assertTrue(shown.toString(), shown.contains("热门服务"));
        assertTrue(shown.toString(), shown.contains("社保查询"));
        assertTrue(shown.toString(), shown.contains("去添加"));
    }
}
