package com.eldero.android.product.component.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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

import java.io.File;
import java.time.Duration;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {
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

    @Test
    public void aPhotoSetIsSwipedAndAPictureSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InfoItem item = new InfoItem();
        item.setTitleId("1203");
        item.setColumnId("12");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBrowseActivity.startWithInfo(from, item, "");
        PhotoBrowseActivity activity = Robolectric.buildActivity(PhotoBrowseActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        run(1500);
        TextView count = activity.findViewById(R.id.picture_count);
        TextView title = activity.findViewById(R.id.picture_title);
        assertEquals("1/3", count.getText().toString());
        assertEquals("服务大厅", title.getText().toString());

        ((ViewPager) activity.findViewById(R.id.picture_viewPager)).setCurrentItem(1);
        assertEquals("2/3", count.getText().toString());
        assertEquals("自助服务区", title.getText().toString());

        activity.findViewById(R.id.picture_down).performClick();
        run(1500);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("保存路径为："));
        assertTrue(saved, new File(saved.substring("保存路径为：".length())).length() > 0);
    }
}
