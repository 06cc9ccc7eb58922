/*
 * Exercises the info list screens against the backend: paging, pull-to-refresh, opening each info
 * by its type, banner and waterfall layouts, and rows whose tag color or voice address is bad.
 * Most tests start a column through WrapFragmentActivity's start methods from a throwaway caller,
 * take the started intent with next() and build it with open(), then poll with waitFor until the
 * list's items reach the expected count. titles reads the items of the last section adapter, the
 * one holding the infos. The page size lives in a static AppConfig field, so one test changes it
 * and the @After method puts it back.
 */
package com.eldero.android.product.component.infolist;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.drag;
import static com.eldero.android.product.component.infolist.Screens.find;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.texts;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.waterfall.WaterfallListView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoListTest extends BackendTest {
    @After
    public void defaultPageSize() {
        // PAGE_LOAD_LIMIT is static and outlives a test, so the 4 set by the paging test would
        // otherwise change how many items later tests see in their first page.
        AppConfig.PAGE_LOAD_LIMIT = 10;
    }

    /** A column opened as a topic list (what an info of type 8 opens), in WrapFragmentActivity. */
    private static Activity openList(String columnId) throws Exception {
        // startTopic only records an intent on the caller; next() picks that intent up and open()
        // builds the activity from it.
        WrapFragmentActivity.startTopic(caller(), columnId, "政务要闻", 2, "");
        return open(next());
    }

    /**
     * Reads the adapter's items rather than views, so the count includes rows not currently laid
     * out on screen.
     */
    private static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.info_rv);
        DelegateAdapter sections = (DelegateAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // The infos sit in the DelegateAdapter's last section, at index getAdaptersCount() - 1.
        // Any sections before it, such as a banner, are skipped.
        for (InfoItem item : ((InfoListNewAdapter) sections.findAdapterByIndex(sections.getAdaptersCount() - 1)).getItems()) {
            titles.add(item.getTitleText());
        }
        return titles;
    }

    /**
     * Every column built here is of resource type "2". commonType picks the layout, "2" with a
     * banner id in the banner test and "4" with none in the waterfall test, and bannerId names the
     * banners to load.
     */
    private static ColumnItem column(String id, String commonType, String bannerId) {
        ColumnItem column = new ColumnItem();
        column.setResourceId(id);
        column.setResourceName("政务要闻");
        column.setResourceType("2");
        column.setCommonType(commonType);
        column.setBannerId(bannerId);
        return column;
    }

    @Test
    public void listShowsTheServerInfosAndLoadsTheNextPage() throws Exception {
        // With four per page, column 12's seven infos arrive as 4 on open and 3 on the next load,
        // which gives the counts 4 and 7 checked below.
        AppConfig.PAGE_LOAD_LIMIT = 4;
        Activity activity = openList("12");
        assertTrue(waitFor(() -> titles(activity).size() == 4));
        assertTrue(texts(activity.findViewById(R.id.info_rv)).contains("自治区出台优化营商环境若干措施"));

        // Scrolled to its end, the list is pulled up for the next page.
        ((RecyclerView) activity.findViewById(R.id.info_rv)).scrollToPosition(3);
        // The scroll takes effect on the looper, so it runs briefly before the drag.
        run(100);
        // A negative dy moves the finger up by 400 pixels, the pull-up that asks for the next
        // page.
        drag(activity.findViewById(R.id.info_refresh_layout), -400);
        assertTrue(waitFor(() -> titles(activity).size() == 7));
        // Index 6 is the last of the seven infos, the final one of the second page.
        assertEquals("政策解读汇编", titles(activity).get(6));
    }

    @Test
    public void pullToRefreshBringsANewItemWithTheTopPrompt() throws Exception {
        Activity activity = openList("13");
        assertTrue(waitFor(() -> titles(activity).size() == 3));
        // Adds one new info to column 13 on the backend after the first load, so the refresh has
        // exactly one new item to report.
        server.publish("13", "关于政务服务中心延长服务时间的通知");

        // A positive dy is a downward drag, the pull that refreshes the list.
        drag(activity.findViewById(R.id.info_refresh_layout), 400);
        TextView prompt = activity.findViewById(R.id.list_topmessage);
        assertTrue(waitFor(() -> prompt.getVisibility() == View.VISIBLE));
        // One published info gives the count 1 in the prompt, and the new info lands at the top of
        // the list.
        assertEquals("有1条数据更新", prompt.getText().toString());
        assertEquals("关于政务服务中心延长服务时间的通知", titles(activity).get(0));
    }

    @Test
    public void tappingAnInfoOpensTheScreenOfItsType() throws Exception {
        Activity activity = openList("12");
        // With the default limit of 10, all seven infos of column 12 arrive in the first page.
        assertTrue(waitFor(() -> titles(activity).size() == 7));
        RecyclerView list = activity.findViewById(R.id.info_rv);
        // Expected screens in column 12's item order: index 2 is a photo set, index 4 a topic and
        // index 6 a special subject, both opened in WrapFragmentActivity, and index 5 a light app
        // in the web view.
        Class<?>[] expected = {ArticleActivity.class, ArticleActivity.class, PhotoBrowseActivity.class,
                ArticleActivity.class, WrapFragmentActivity.class, WebviewActivity.class, WrapFragmentActivity.class};
        Intent[] opened = new Intent[expected.length];
        for (int i = 0; i < expected.length; i++) {
            // Scrolling each position into view first makes sure findViewHolderForAdapterPosition
            // finds a bound holder for it.
            list.scrollToPosition(i);
            run(100);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            opened[i] = next();
            // The info's title is the failure message, naming the row that opened the wrong
            // screen.
            assertEquals(titles(activity).get(i), expected[i].getName(), opened[i].getComponent().getClassName());
        }
        // The first article carries the whole info as a parcelable, and its title id identifies
        // which one was opened.
        assertEquals("1201", ((InfoItem) opened[0].getParcelableExtra("INFO_ENTITY")).getTitleId());
        assertTrue(opened[5].getStringExtra("URL").endsWith("app/201.html"));
        // The special subject's id travels inside a bundle extra, not as a top-level extra.
        assertEquals("401", opened[6].getBundleExtra("BUNDLE_ZT").getString("ZT_ID"));

        // The topic (info type 9) opens its column page, tabbed by the server's sub-columns.
        Activity topic = open(opened[4]);
        // The tabs are filled after the topic page loads its sub-columns, so the test waits for
        // one tab title and then checks another.
        assertTrue(waitFor(() -> texts(topic.findViewById(R.id.column_tl)).contains("典型案例")));
        assertTrue(texts(topic.findViewById(R.id.column_tl)).contains("政策解读"));
    }

    @Test
    public void bannerListShowsItsBannersAboveTheList() throws Exception {
        // Common type "2" with banner id "11" asks for the list with banners above it.
        WrapFragmentActivity.startColumn(caller(), column("12", "2", "11"));
        Activity activity = open(next());
        // find returns only shown views, so this waits until the banner is on screen, not merely
        // built.
        assertTrue(waitFor(() -> find(activity.getWindow().getDecorView(), Banner.class) != null));
        ViewPager pages = find(find(activity.getWindow().getDecorView(), Banner.class), ViewPager.class);
        // The banner's pager holds three pages for banner 11.
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(waitFor(() -> titles(activity).size() == 7));

        // Clicking the pager's first child opens the article behind that banner, info 1101.
        pages.getChildAt(0).performClick();
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1101", ((InfoItem) article.getParcelableExtra("INFO_ENTITY")).getTitleId());
    }

    @Test
    public void waterfallListShowsTheInfosAndOpensOne() throws Exception {
        // Common type "4" with no banner id shows the infos in the waterfall view instead of the
        // list.
        WrapFragmentActivity.startColumn(caller(), column("12", "4", ""));
        Activity activity = open(next());
        WaterfallListView waterfall = activity.findViewById(R.id.waterfall_list);
        // Waiting for a photo caption's text shows the waterfall has bound its items.
        assertTrue(waitFor(() -> texts(waterfall).contains("图说：新建政务服务中心启用")));

        // The first item sits at the top of the first column: the article of column 12 on top.
        View row = ((ViewGroup) ((ViewGroup) waterfall.getChildAt(0)).getChildAt(1));
        ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0).performClick();
        // The click below walks waterfall, second child, first column and first item, so the
        // article opened must be column 12's first info, 1201.
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1201", ((InfoItem) article.getParcelableExtra("INFO_ENTITY")).getTitleId());
    }

    @Test
    public void aTagWithoutItsColorAndAVoiceThatCannotBeOpenedLeaveTheListWorking() throws Exception {
        // a player used in a state it doesn't allow throws, as on a phone
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        try {
            // Column 13 loads three infos, which are then edited in place below.
            Activity activity = openList("13");
            assertTrue(waitFor(() -> titles(activity).size() == 3));
            RecyclerView list = activity.findViewById(R.id.info_rv);
            DelegateAdapter sections = (DelegateAdapter) list.getAdapter();
            InfoListNewAdapter adapter = (InfoListNewAdapter) sections.findAdapterByIndex(sections.getAdaptersCount() - 1);
            // Opening the address "voice/2.mp3" now throws IOException in the shadow player, as if
            // the file were missing.
            ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse("voice/2.mp3")), new IOException("no such file"));
            // List type "14" makes the first row a voice row, and type "13" with an empty tag
            // color makes the second a tag row.
            adapter.getItems().get(0).setListType("14");
            adapter.getItems().get(0).setAudioUrl("voice/2.mp3");
            adapter.getItems().get(1).setListType("13");
            adapter.getItems().get(1).setTagName("置顶");
            adapter.getItems().get(1).setTagColor("");
            // The edits change the items in place, so the adapter must rebind for the rows to show
            // the new types.
            adapter.notifyDataSetChanged();
            run(100);
            // The tag's text still shows even though its color is empty.
            assertTrue(texts(list).contains("置顶"));

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_iv_audio).performClick();
            run(500);
            // Tapping play on a voice that fails to open leaves the item not selected.
            assertFalse(adapter.getItems().get(0).selected);
        } finally {
            // Clearing the property keeps the emulated-error behavior out of later tests in the
            // same JVM.
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }
}
