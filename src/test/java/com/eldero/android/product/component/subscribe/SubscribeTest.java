/*
 * Follows one column through a subscription. My-subscriptions starts empty, and its add button
 * opens the full column list. A tap on 政务要闻 subscribes the column, and a long press followed by
 * the dialog's cancel option removes it again. The first activity stays open the whole time, so
 * each check shows whether it updated itself after the other screen or the dialog acted.
 */
package com.eldero.android.product.component.subscribe;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest extends BackendTest {
    /** The rows of my subscriptions shown, top to bottom. */
    private static List<View> rows(SubscribeMyListActivity activity) {
        ListView list = activity.findViewById(R.id.my_subscribe_info_list);
        // A ListView only creates child rows when it is laid out, so rows lays it out at 480 by
        // 2000 pixels before counting them.
        layout(list, 480, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that hold a my_subscribe_title view count, so other children of the
            // list are left out.
            if (list.getChildAt(i).findViewById(R.id.my_subscribe_title) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    @Test
    public void aSubscribedColumnIsListedUnderMySubscriptionsUntilCancelled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMyListActivity.class).putExtra("LOGID_ID", "zhangsan");
        SubscribeMyListActivity mine = (SubscribeMyListActivity) open(intent);
        // With no subscriptions yet, the no-data layout is shown.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nodata_layout).getVisibility());

        mine.findViewById(R.id.my_subscribe_add).performClick();
        SubscribeListActivity all = (SubscribeListActivity) open(next());
        run(500);
        RecyclerView columns = all.findViewById(R.id.subscribe_info_listview);
        layout(columns, 480, 2000);
        View news = null;
        for (int i = 0; i < columns.getChildCount(); i++) {
            TextView title = columns.getChildAt(i).findViewById(R.id.subscribe_title);
            // The last child titled 政务要闻 is kept; if none matches, news stays null and the click
            // below throws a NullPointerException.
            if ("政务要闻".equals(title.getText().toString())) news = columns.getChildAt(i);
        }
        news.findViewById(R.id.subscribe_rl).performClick();
        run(1000);

        // rows lays the list out again on each call, so the count reflects the adapter after the
        // subscription.
        assertEquals(1, rows(mine).size());
        assertEquals("政务要闻", ((TextView) rows(mine).get(0).findViewById(R.id.my_subscribe_title)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.nodata_layout).getVisibility());

        ListView list = mine.findViewById(R.id.my_subscribe_info_list);
        View row = rows(mine).get(0);
        // The long press goes through the list's own listener with the row's position, as a real
        // long press would.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.dialog_cancle).performClick();
        run(1000);
        // After the cancel option, the row is gone and the no-data layout is visible again.
        assertEquals(0, rows(mine).size());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nodata_layout).getVisibility());
    }
}
