package com.eldero.android.product.component.columnwithinfo;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.find;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.texts;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.Screens;
import com.youth.banner.Banner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnWithInfoTest {
    private static PortalServer server;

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
        Screens.pointAt(server);
    }

    /** Column 40 (a column of columns, resource type 1) in the given view style, in WrapFragmentActivity. */
    private static Activity openColumn(String viewFlag) throws Exception {
        ColumnItem column = new ColumnItem();
        column.setResourceId("40");
        column.setResourceName("优化营商环境");
        column.setResourceType("1");
        column.setInventType(viewFlag);
        WrapFragmentActivity.startColumn(caller(), column);
        return open(next());
    }

    /** Taps the row showing the text, as a finger on the list would. */
    private static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void subColumnsShowTheirLatestInfosUnderABannerAndOpenWithMore() throws Exception {
        Activity activity = openColumn("2");
        ListView list = activity.findViewById(R.id.infolist);
        assertTrue(waitFor(() -> texts(list).contains("某企业半天完成开办登记")));
        assertTrue(texts(list).contains("政策解读"));
        assertTrue(find(list, Banner.class) != null);

        tapRow(list, "纳税便利化措施解读");
        assertEquals("40102", ((InfoItem) next().getParcelableExtra("INFO_ENTITY")).getTitleId());

        // "more" of the second column opens that column.
        View more = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("典型案例")) {
                more = list.getChildAt(i).findViewById(R.id.class_more);
            }
        }
        more.performClick();
        Intent column = next();
        assertEquals("402", ((ColumnItem) column.getBundleExtra("BUNDLE_COLUMN").getParcelable("COLUMN_ENTITY")).getResourceId());
    }

    @Test
    public void cardsShowEachColumnWithItsInfos() throws Exception {
        Activity activity = openColumn("3");
        ListView list = activity.findViewById(R.id.infolist);
        assertTrue(waitFor(() -> texts(list).contains("某企业半天完成开办登记")));
        assertTrue(texts(list).contains("典型案例"));

        tapRow(list, "一图读懂企业开办新政");
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("40101", ((InfoItem) article.getParcelableExtra("INFO_ENTITY")).getTitleId());
    }
}
