package com.eldero.android.product.component.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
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

    /** The rows of my subscriptions shown, top to bottom. */
    private static List<View> rows(SubscribeMyListActivity activity) {
        ListView list = activity.findViewById(R.id.my_subscribe_info_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.my_subscribe_title) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    @Test
    public void aSubscribedColumnIsListedUnderMySubscriptionsUntilCancelled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMyListActivity.class).putExtra("LOGID_ID", "zhangsan");
        SubscribeMyListActivity mine = Robolectric.buildActivity(SubscribeMyListActivity.class, intent).setup().get();
        run(1000);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nodata_layout).getVisibility());

        mine.findViewById(R.id.my_subscribe_add).performClick();
        SubscribeListActivity all = Robolectric.buildActivity(SubscribeListActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        run(1500);
        RecyclerView columns = all.findViewById(R.id.subscribe_info_listview);
        columns.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        columns.layout(0, 0, 480, 2000);
        View news = null;
        for (int i = 0; i < columns.getChildCount(); i++) {
            TextView title = columns.getChildAt(i).findViewById(R.id.subscribe_title);
            if ("政务要闻".equals(title.getText().toString())) news = columns.getChildAt(i);
        }
        news.findViewById(R.id.subscribe_rl).performClick();
        run(1000);

        assertEquals(1, rows(mine).size());
        assertEquals("政务要闻", ((TextView) rows(mine).get(0).findViewById(R.id.my_subscribe_title)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.nodata_layout).getVisibility());

        ListView list = mine.findViewById(R.id.my_subscribe_info_list);
        View row = rows(mine).get(0);
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.dialog_cancle).performClick();
        run(1000);
        assertEquals(0, rows(mine).size());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nodata_layout).getVisibility());
    }
}
