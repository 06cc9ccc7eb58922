/*
 * Sends the push feedback broadcast for a clicked notification, with the link inside the
 * custom_content JSON. It then checks that WebviewActivity is started and carries that link as its
 * URL extra.
 */
package com.eldero.android.product.appproject.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.jssdklib.intent.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    @Test
    public void clickingAPushNotificationOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://203.0.113.10:8011/portal/info/1001.html";
        // setPackage limits delivery to receivers inside this app.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName())
                .putExtra("type", "clicked").putExtra("action_type", 0)
                .putExtra("custom_content", "{\"id\":\"1001\",\"url\":\"" + url + "\"}"));
        // The broadcast is handled on the main looper, so the looper is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("URL"));
    }
}
