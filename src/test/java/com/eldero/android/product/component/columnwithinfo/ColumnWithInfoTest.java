/*
 * Opens column 40 in two view styles and checks the single list that both build: a row with each
 * sub-column's name, followed by rows with its latest infos. Style 2 puts a Banner in the list,
 * and a column row's more button opens that column. Style 3 shows each column as a card. rows,
 * showRow and tapRow work through the adapter, so rows out of view can still be found and tapped.
 */
package com.eldero.android.product.component.columnwithinfo;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.find;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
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
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.InfoItem;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColumnWithInfoTest extends BackendTest {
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

    /** The list's rows as the adapter holds them: an info's title, or a column row's name. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof InfoItem) {
                InfoItem item = (InfoItem) row;
                // Column rows have no title text, so their data type is used instead, and that is
                // how the column names appear in the expected strings.
                sb.append(item.getTitleText() != null ? item.getTitleText() : item.getDataType()).append('|');
            }
        }
        return sb.toString();
    }

    /** Scrolls the list to the row holding the item and returns the row's view. */
    private static View showRow(ListView list, String text) throws Exception {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object row = list.getAdapter().getItem(position);
            if (row instanceof InfoItem && (text.equals(((InfoItem) row).getTitleText()) || text.equals(((InfoItem) row).getDataType()))) {
                // setSelection scrolls the row into view and run lets layout happen, and only then
                // does the list hold a child view for it.
                list.setSelection(position);
                run(200);
                // Children are counted from the first visible row. At position 4 with row 2 first,
                // it is child 2.
                return list.getChildAt(position - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /** Taps the row of the item, as a finger on the list would. */
    private static void tapRow(ListView list, String text) throws Exception {
        View row = showRow(list, text);
        // performItemClick needs a position and an id, so both are read back from the list for the
        // view found.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void subColumnsShowTheirLatestInfosUnderABannerAndOpenWithMore() throws Exception {
        Activity activity = openColumn("2");
        ListView list = activity.findViewById(R.id.infolist);
        assertTrue(waitFor(() -> rows(list).equals("政策解读|一图读懂企业开办新政|纳税便利化措施解读|典型案例|某企业半天完成开办登记|")));
        assertTrue(find(list, Banner.class) != null);

        tapRow(list, "纳税便利化措施解读");
        // 40102 is the second info under the first sub-column, following the expected row order.
        assertEquals("40102", ((InfoItem) next().getParcelableExtra("INFO_ENTITY")).getTitleId());

        // "more" of the second column opens that column.
        showRow(list, "典型案例").findViewById(R.id.class_more).performClick();
        Intent column = next();
        assertEquals("402", ((ColumnItem) column.getBundleExtra("BUNDLE_COLUMN").getParcelable("COLUMN_ENTITY")).getResourceId());
    }

    @Test
    public void cardsShowEachColumnWithItsInfos() throws Exception {
        Activity activity = openColumn("3");
        ListView list = activity.findViewById(R.id.infolist);
        assertTrue(waitFor(() -> rows(list).equals("政策解读|一图读懂企业开办新政|纳税便利化措施解读|典型案例|某企业半天完成开办登记|")));
        // In style 3 the column's own row must show its name as text.
        assertTrue(texts(showRow(list, "典型案例")).contains("典型案例"));

        tapRow(list, "一图读懂企业开办新政");
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("40101", ((InfoItem) article.getParcelableExtra("INFO_ENTITY")).getTitleId());
    }
}
