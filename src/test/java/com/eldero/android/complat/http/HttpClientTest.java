package com.eldero.android.complat.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.comment.CommentApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private static PortalServer server;

    /** What a callback got: the body, or "fail <code>", and whether it ran on the main thread. */
    private String result;
    private boolean onMainThread;

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Test
    public void commentPostedWithParamsComesBackInTheListOnTheMainThread() throws Exception {
        CommentApi api = new CommentApi();
        api.buildCommentAddRequest("1101", "", "写得很清楚", "南宁", "tester", "1").execute(callback());
        assertTrue(await(), result.contains("\"result\":\"true\""));

        api.buildCommentListRequest("1101", "", "", "1", "0").execute(callback());
        assertTrue(await(), result.contains("写得很清楚"));
        assertTrue(onMainThread);
    }

    @Test
    public void unknownAddressReachesOnFail() throws Exception {
        HttpClient.get("interfaces/nosuch.do").addParam("siteid", "1").execute(callback());
        assertEquals("fail 404", await());
        assertTrue(onMainThread);
    }

    private HttpCallback<String> callback() {
        result = null;
        return new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result = data;
            }

            @Override
            public void onFail(int code, String msg) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result = "fail " + code;
            }
        };
    }

    private String await() throws InterruptedException {
        for (int i = 0; result == null && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }
}
