package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.InfoItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    private static PortalServer server;

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Robolectric restarts the clock for each test, so a tap time kept from an earlier test is cleared. */
    @Before
    public void forgetEarlierTaps() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClick", Long.MIN_VALUE / 2);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the main looper run while the network and database threads answer. */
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

    @Test
    public void anArticleShowsItsTitleBodyAndCommentCountAndIsFavourited() throws Exception {
        // The list row the article is opened from.
        InfoItem item = new InfoItem();
        item.setTitleId("1201");
        item.setColumnId("12");
        item.setTitleText("自治区出台优化营商环境若干措施");
        item.setListType("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("INFO_ENTITY", item);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        run(2000);
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("自治区出台优化营商环境若干措施"));
        assertTrue(html, html.contains("措施共二十条，进一步压减企业开办时间。"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.comment_num_txt)).getText().toString());

        activity.findViewById(R.id.content_collect).performClick();
        assertEquals(activity.getString(R.string.favorite_success), ShadowToast.getTextOfLatestToast());
        run(500);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        run(500);
        ListView list = favorites.findViewById(R.id.infolist);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
    }
}
