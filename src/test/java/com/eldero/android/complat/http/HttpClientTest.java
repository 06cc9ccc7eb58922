/*
 * Sends a GET for a path the backend set up by BackendTest does not have, then waits up to 25
 * seconds for the callback. The test expects onFail with code 404, delivered on the main thread.
 */
package com.eldero.android.complat.http;

import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest extends BackendTest {
    /** What a callback got: the body, or "fail <code>", and whether it ran on the main thread. */
    private String result;
    /**
     * Set by whichever callback method runs, by comparing the current Looper with the main Looper.
     */
    private boolean onMainThread;

    @Test
    public void unknownAddressReachesOnFail() throws Exception {
        HttpClient.get("interfaces/nosuch.do").addParam("siteid", "1").execute(callback());
        // Polls until a callback has stored a result, for at most 25 seconds.
        waitFor(Duration.ofSeconds(25), () -> result != null);
        assertEquals("fail 404", result);
        assertTrue(onMainThread);
    }

    private HttpCallback<String> callback() {
        // Clearing the result first means the wait only ends on this request's callback.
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
}
