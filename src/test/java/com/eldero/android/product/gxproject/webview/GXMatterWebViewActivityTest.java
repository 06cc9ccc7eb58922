/*
 * Opens the matter guide page for one matter code with a signed-in user and checks its effects
 * through MineApi. Finishing the page load records a footprint of type "2" for that matter. The
 * first tap on the star adds a favourite and the second removes it; each tap is confirmed by its
 * toast and by checkCollected. The two taps must run in this order because the removal expects the
 * favourite added by the first tap.
 */
package com.eldero.android.product.gxproject.webview;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.model.MineContact;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.SignIn;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GXMatterWebViewActivityTest extends BackendTest {
    /**
     * The matter code is sent both as the "ID" extra and as the "sxbm" query parameter, and it is
     * also the key looked up in footprints and favourites.
     */
    private static final String MATTER = "450000-GA-001";
    /**
     * Turns the callback-based checkCollected into a return value for user "u1001". The
     * one-element array lets the lambda write a result, because a lambda can only capture
     * effectively final locals. Null means no answer has arrived yet.
     */
    private static Boolean collected() throws InterruptedException {
        Boolean[] answer = new Boolean[1];
        new MineApi().checkCollected("u1001", MATTER, value -> answer[0] = value);
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Calls run(1000) first, then clicks the star and waits until the latest toast equals the
     * expected text. If the wait ends without a match, the assertion reports both texts.
     */
    private static void tapStar(GXMatterWebViewActivity activity, String toast) throws InterruptedException {
        run(1000);
        activity.findViewById(R.id.img_collect).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guidePageRecordsAFootprintAndTheStarAddsThenRemovesTheFavourite() throws Exception {
        SignIn.login("zhangsan");
        String url = AppConfig.GUIDE_URL + "?sxbm=" + MATTER;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXMatterWebViewActivity.class)
                .putExtra("TITLE", "办事指南").putExtra("URL", url).putExtra("NAME", "居民身份证申领")
                .putExtra("ID", MATTER).putExtra("TYPE", "content");
        GXMatterWebViewActivity activity = Robolectric.buildActivity(GXMatterWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.cordova_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_collect).getVisibility());

        // Robolectric does not load pages, so onPageFinished is called by hand on the activity's
        // own WebViewClient; the footprint is expected to appear only after this call.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        List<MineContact>[] foot = new List[1];
        // Each poll issues a fresh loadFootRecords and idles the main looper for 200 ms so its
        // callback can run. Polling stops once a non-empty list has arrived. onMoreRecordsLoaded
        // is left empty because only the first batch is read.
        waitFor(() -> {
            new MineApi().loadFootRecords("u1001", new MineCallbacks.RecordListCallback() {
                @Override
                public void onMoreRecordsLoaded(List<MineContact> list) {
                }

                @Override
                public void onRecordsLoaded(List<MineContact> list) {
                    foot[0] = list;
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return foot[0] != null && !foot[0].isEmpty();
        });
        // The first record returned must be this matter, with type "2".
        assertEquals(MATTER, foot[0].get(0).getMatterCode());
        assertEquals("2", foot[0].get(0).getType());

        tapStar(activity, "收藏成功");
        assertTrue(collected());
        tapStar(activity, "取消收藏成功");
        assertFalse(collected());
    }
}
