/*
 * Opens channels and columns in WrapFragmentActivity through the start methods, catching the
 * started intent and opening it, then checks what each screen shows. A tab-style channel lists its
 * columns as tabs with their info lists. A drag in the column manager reorders the tabs, and that
 * order is still there when the channel is opened again. A grid channel opens a column carrying
 * its resource id. A multi-level column opens ColumnMultiActivity for its next level, and a leaf
 * column opens WrapFragmentActivity.
 */
package com.eldero.android.product.component.column;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.texts;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColumnTest extends BackendTest {
    /** A channel of type 0 (columns) as first.do gives it, opened in WrapFragmentActivity. */
    private static Activity openChannel(String id, String name, String channelType) throws Exception {
        ChannelBean channel = new ChannelBean();
        channel.setId(id);
        channel.setName(name);
        channel.setType("0");
        // channelType picks the layout. With 1 the tests find a TabLayout, and with 2 they find a
        // RecyclerView grid.
        channel.setChanneltype(channelType);
        WrapFragmentActivity.startChannel(caller(), channel);
        return open(next());
    }

    private static String tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.column_tl);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab labels are custom views, so their whole text is gathered and trimmed. Each label
            // ends with a pipe, which gives 来宾要闻|来宾通知| for two tabs.
            sb.append(texts(tabs.getTabAt(i).getCustomView()).trim()).append('|');
        }
        return sb.toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now, and the last argument is the meta state.
        // The event goes to the whole RecyclerView at coordinates in its own space.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void channelColumnsShowAsTabsWithTheirLists() throws Exception {
        Activity activity = openChannel("5", "来宾资讯", "1");
        assertTrue(waitFor(() -> tabs(activity).equals("来宾要闻|来宾通知|")));
        assertTrue(waitFor(() -> texts(activity.findViewById(R.id.column_vp)).contains("来宾市政务服务中心延时服务")));
    }

    @Test
    public void aColumnOrderChangeIsSavedAndSurvivesARestart() throws Exception {
        Activity activity = openChannel("5", "来宾资讯", "1");
        assertTrue(waitFor(() -> tabs(activity).equals("来宾要闻|来宾通知|")));
        activity.findViewById(R.id.column_more_iv).performClick();
        run(500);
        // The manager is a DialogFragment added under the tag managerColumn, so it is fetched by
        // that tag and its RecyclerView is found through its Dialog.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("managerColumn");
        RecyclerView columns = dialog.getDialog().findViewById(R.id.recy);
        assertTrue(waitFor(() -> texts(columns).contains("来宾通知")));

        // Long press on the second column starts the edit mode and the drag; the finger then moves
        // it onto the first one and lets go.
        View second = columns.findViewHolderForAdapterPosition(2).itemView;
        // The two columns sit at adapter positions 1 and 2, so position 0 holds something other
        // than a column.
        View first = columns.findViewHolderForAdapterPosition(1).itemView;
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        // The drag covers the gap between the rows' left edges plus 10, ending 10 pixels left of
        // the first row's centre when widths match. With second.left 200, first.left 0 and width
        // 100, x is 250, distance is 210 and the finger stops at 40.
        float distance = second.getLeft() - first.getLeft() + 10;
        // The down event comes before the long press, so the press and the moves that follow form
        // one gesture.
        touch(columns, MotionEvent.ACTION_DOWN, x, y);
        second.findViewById(R.id.ll_item).performLongClick();
        // Ten steps of a tenth of the distance each, with 50 ms run between them, move the row
        // gradually instead of in one jump.
        for (int i = 1; i <= 10; i++) {
            run(50);
            touch(columns, MotionEvent.ACTION_MOVE, x - distance * i / 10, y);
        }
        touch(columns, MotionEvent.ACTION_UP, x - distance, y);
        run(500);
        assertEquals("来宾通知|来宾要闻|", tabs(activity));

        // Opening the channel anew must show the saved order and not the server's.
        Activity again = openChannel("5", "来宾资讯", "1");
        assertTrue(waitFor(() -> tabs(again).equals("来宾通知|来宾要闻|")));
    }

    @Test
    public void gridColumnOpensItsColumn() throws Exception {
        Activity activity = openChannel("40", "优化营商环境", "2");
        RecyclerView grid = activity.findViewById(R.id.column_rv);
        assertTrue(waitFor(() -> texts(grid).contains("典型案例")));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent column = next();
        // The column travels inside a bundle, under BUNDLE_COLUMN and then COLUMN_ENTITY.
        assertEquals("401", ((ColumnItem) column.getBundleExtra("BUNDLE_COLUMN").getParcelable("COLUMN_ENTITY")).getResourceId());
        Activity list = open(column);
        assertTrue(waitFor(() -> texts(list.findViewById(R.id.info_rv)).contains("一图读懂企业开办新政")));
    }

    @Test
    public void multiLevelColumnsOpenTheirNextLevelThenTheColumn() throws Exception {
        ColumnItem root = new ColumnItem();
        root.setResourceId("0");
        root.setResourceName("专题");
        root.setResourceType("1");
        root.setInventType("1");
        WrapFragmentActivity.startColumn(caller(), root);
        Activity activity = open(next());
        RecyclerView list = activity.findViewById(R.id.column_rv);
        assertTrue(waitFor(() -> texts(list).contains("优化营商环境")));

        // A column of columns opens its own level, from the same cached tree.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent level = next();
        assertEquals(ColumnMultiActivity.class.getName(), level.getComponent().getClassName());
        Activity second = open(level);
        RecyclerView children = second.findViewById(R.id.column_rv);
        assertTrue(waitFor(() -> texts(children).contains("典型案例")));
        // Position 1 is the second child, 402, and it opens WrapFragmentActivity rather than
        // another level.
        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent column = next();
        assertEquals(WrapFragmentActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("402", ((ColumnItem) column.getBundleExtra("BUNDLE_COLUMN").getParcelable("COLUMN_ENTITY")).getResourceId());
    }
}
