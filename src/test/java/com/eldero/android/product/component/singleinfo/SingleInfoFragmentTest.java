/*
 * Starts a column through WrapFragmentActivity.startColumn and checks that the column's article
 * text reaches a WebView on the opened page. The column is described only by the ids, name and
 * type codes set on a ColumnItem. caller supplies the context that starts the screen, and next
 * hands the started intent to open.
 */
package com.eldero.android.product.component.singleinfo;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.find;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleInfoFragmentTest extends BackendTest {
    @Test
    public void singleInfoColumnShowsItsArticle() throws Exception {
        ColumnItem column = new ColumnItem();
        column.setResourceId("13");
        column.setResourceName("通知公告");
        column.setResourceType("2");
        column.setCommonType("3");
        WrapFragmentActivity.startColumn(caller(), column);
        Activity activity = open(next());
        View page = activity.findViewById(R.id.webview_linearlayout);
        // The test waits until a WebView can be found inside the page, since one may not be there
        // right after open.
        assertTrue(waitFor(() -> find(page, WebView.class) != null));
        // The HTML is taken from the last loadDataWithBaseURL call, so the article has to arrive
        // as data rather than as a loaded URL.
        String html = shadowOf(find(page, WebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("关于端午节期间政务服务中心办公时间的通知"));
    }
}
