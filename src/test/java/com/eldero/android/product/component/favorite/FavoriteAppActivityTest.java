package com.eldero.android.product.component.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAppActivityTest {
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
    public void theUsersSubscribedAppsAreShownAndOpenAsSubscribed() throws Exception {
        new FavoriteRepository().collect("u1001", "zhangsan", "202", "公积金查询", "1").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        run(500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteAppActivity.class).putExtra("userid", "u1001");
        FavoriteAppActivity activity = Robolectric.buildActivity(FavoriteAppActivity.class, intent).setup().get();
        run(1000);
        RecyclerView grid = activity.findViewById(R.id.favorite_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(1, grid.getChildCount());
        View tile = grid.getChildAt(0);
        assertEquals("公积金查询", ((TextView) tile.findViewById(R.id.lightapp_item_title)).getText().toString());

        tile.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("202", opened.getStringExtra("app_id"));
        assertEquals("true", opened.getStringExtra("isCollect"));
    }
}
