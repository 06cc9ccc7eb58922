package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the main looper run while the network and database threads answer. */
    static void run(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static ArticleActivity open(String titleId, String columnId) {
        InfoItem item = new InfoItem();
        item.setTitleId(titleId);
        item.setColumnId(columnId);
        item.setCommentFlag(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("INFO_ENTITY", item);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void anArticleShowsItsTitleBodyAndCommentCountAndIsFavourited() throws Exception {
        ArticleActivity activity = open("1201", "12");
        run(2000);
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("自治区出台优化营商环境若干措施"));
        assertTrue(html, html.contains("措施共二十条，进一步压减企业开办时间。"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.comment_num_txt)).getText().toString());

        run(600);
        activity.findViewById(R.id.content_collect).performClick();
        assertEquals(activity.getString(R.string.favorite_success), ShadowToast.getTextOfLatestToast());
        run(500);
        assertTrue(new com.eldero.android.product.component.favorite.FavoriteRepository().isFavorite("1201"));
    }
}
