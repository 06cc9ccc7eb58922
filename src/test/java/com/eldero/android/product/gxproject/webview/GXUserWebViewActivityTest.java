/*
 * Covers sign-in through the OAuth web page. The redirect to LOGIN_URL carrying a code is handed
 * straight to the activity's WebViewClient. An unknown code must finish the screen with a failure
 * toast, leave no current user and post no event. A code obtained from SignIn.redirectFor must log
 * in the enterprise user and post one "login" event. A second test serves a reply without the
 * user's details from a local HttpServer and expects UserManager.login to report failure.
 */
package com.eldero.android.product.gxproject.webview;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.user.SignIn;
import com.eldero.android.product.gxproject.user.model.UserCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.rx.RxBus;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GXUserWebViewActivityTest extends BackendTest {
    /**
     * Builds the sign-in activity with the authorize URL and title; setup() takes it through
     * creation so its web view and client exist before redirect() is used.
     */
    private GXUserWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXUserWebViewActivity.class)
                .putExtra("URL", AppConfig.OAUTH_AUTHORIZE_URL).putExtra("TITLE", "登录");
        return Robolectric.buildActivity(GXUserWebViewActivity.class, intent).setup().get();
    }

    /** What the web view client answers for a page the sign-in page goes to. */
    private boolean redirect(GXUserWebViewActivity activity, String url) {
        // shouldOverrideUrlLoading is called directly because Robolectric does not navigate. A
        // true result means the activity handles the URL itself instead of letting the web view
        // load it.
        WebView webView = activity.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void redirectWithTheCodeOfAKnownUserLogsHimInAndAnUnknownCodeDoesNot() throws Exception {
        List<String> events = new ArrayList<>();
        // One subscription serves both cases: the unknown code must add no event and the known
        // code exactly one.
        RxBus.getInstance().toObservableByKey("login").subscribe(e -> events.add("login"));

        GXUserWebViewActivity unknown = open();
        // The unknown code's redirect is still intercepted (true); its failure only shows later,
        // as the finish and the toast.
        assertTrue(redirect(unknown, AppConfig.LOGIN_URL + "?code=nosuchcode"));
        // up to 25 s of app time: the first call in a JVM loads the http stack
        waitFor(Duration.ofSeconds(25), unknown::isFinishing);
        assertTrue(unknown.isFinishing());
        assertEquals("获取用户信息失败，请重试...", ShadowToast.getTextOfLatestToast());
        assertNull(UserUtils.getCurrentUserInfo());
        assertTrue(events.isEmpty());

        GXUserWebViewActivity known = open();
        // The returned string must start with LOGIN_URL plus "?code="; it is also passed as the
        // assertion message, so a wrong value is printed.
        String back = SignIn.redirectFor("gxqy", "123456");
        assertTrue(back, back.startsWith(AppConfig.LOGIN_URL + "?code="));
        assertTrue(redirect(known, back));
        waitFor(known::isFinishing);
        assertTrue(known.isFinishing());
        UserInfo user = UserUtils.getCurrentUserInfo();
        // The stored user must be the enterprise account: item id "u2001", user type "2" and its
        // enterprise name.
        assertEquals("u2001", user.getItemId());
        assertEquals("2", user.getUserType());
        assertEquals("广西示例科技有限公司", user.getEnterpriseName());
        assertEquals(1, events.size());
    }

    @Test
    public void aReplyWithoutTheUsersDetailsLogsNobodyIn() throws Exception {
        // A userinfo object with only tokenID and userType, i.e. no item id or other personal
        // details.
        byte[] reply = "{\"userinfo\":{\"tokenID\":\"t1\",\"userType\":\"1\"}}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port; the actual port is read back through
        // getAddress().getPort() when building the URL.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            // The declared length is the byte count of the UTF-8 reply, matching what is written
            // to the body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        portal.start();
        try {
            boolean[] failed = new boolean[1];
            // onSuccess throws an AssertionError so a successful login counts as a failure where
            // the callback runs; onFailure only sets the flag that the wait polls.
            new UserManager().login("http://127.0.0.1:" + portal.getAddress().getPort() + "/tologin.do?code=c1", new UserCallbacks.LoginCallback() {
                @Override
                public void onSuccess() {
                    throw new AssertionError("logged in without the user's details");
                }

                @Override
                public void onFailure() {
                    failed[0] = true;
                }
            });
            waitFor(Duration.ofSeconds(25), () -> failed[0]);
            assertTrue(failed[0]);
            assertNull(UserUtils.getCurrentUserInfo());
        } finally {
            // Stopping in finally releases the port even when an assertion fails; a delay of 0
            // does not wait for open exchanges.
            portal.stop(0);
        }
    }
}
