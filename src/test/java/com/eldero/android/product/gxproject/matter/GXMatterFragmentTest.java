/*
 * Drives MatterListActivity against the test backend with USER 自然人 and a TYPE extra, after
 * firstStart has saved the server's first city. The helpers do five jobs: open the page and wait,
 * bind every adapter row to read its title, pick a grid cell by its text, open a filter popup, and
 * fake an upward drag. The tests cover paging to the end and the theme and department filters.
 * They cover an empty saved site and the region dialog changing both the saved county and
 * AppConfig.REGION_CODE. They also check the intents started from the search box, a guide row and
 * the apply button.
 */
package com.eldero.android.product.gxproject.matter;

import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.matter.activity.MatterListActivity;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GXMatterFragmentTest extends BackendTest {
    /**
     * The Robolectric application, used to build intents and to read started activities and popups
     * from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firstStart() throws Exception {
        MatterScreens.firstStart(server);
    }

    /**
     * Builds the page with the extras and lets 1500 ms pass, so the first page of matters is
     * loaded before callers read rows.
     */
    private Activity open(String type) throws InterruptedException {
        Intent intent = new Intent(app, MatterListActivity.class).putExtra("USER", "自然人").putExtra("TYPE", type);
        Activity activity = Robolectric.buildActivity(MatterListActivity.class, intent).setup().get();
        run(1500);
        return activity;
    }

    /** Binds each row of the list as the list would and returns it. */
    private List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.home_rv_detail);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder of view type 0 is made for each position, so every row is bound into
            // its own view even if the RecyclerView never laid it out on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) {
            titles.add(((TextView) row.findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Finds the cell whose txt_address text equals name, clicks it and waits a second for the
     * reload it causes. A name no cell shows fails the test with an AssertionError instead of
     * passing silently.
     */
    private void pick(GridView grid, String name) throws InterruptedException {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.txt_address)).getText().toString())) {
                grid.performItemClick(item, i, i);
                run(1000);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /**
     * Clicks the filter label, waits 100 ms and returns the grid of the latest PopupWindow the
     * application recorded, so it must be called right after the click it belongs to.
     */
    private GridView filterPopup(Activity activity, int filterId) throws InterruptedException {
        activity.findViewById(filterId).performClick();
        run(100);
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gv_screen_list);
    }

    /**
     * Sends a down at 90 % of the height, then twenty moves of one fortieth of the height each, 10
     * ms apart, then an up half the height above the start after 300 ms. On a 1000-pixel-high
     * layout that is down at y=900, moves to 875, 850 and on to 400, and up at 400.
     */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.9f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * layout.getHeight() / 40f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - layout.getHeight() / 2f, 0));
    }

    @Test
    public void listPagesThroughTheServersMattersAndFiltersByTheme() throws Exception {
        Activity activity = open("all");
        assertEquals(Arrays.asList("居民身份证申领", "户口迁移登记", "社会保障卡申领", "失业保险金申领", "义务教育入学登记", "医疗费用零星报销"),
                titles(activity));

        pullUp(activity.findViewById(R.id.home_refresh_layout));
        run(1500);
        // After the pull, the toast 已经到底了 and an unchanged count of six show that no further page
        // was appended.
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, titles(activity).size());

        // Choosing the theme 户籍办理 narrows the six matters to the two listed.
        pick(filterPopup(activity, R.id.txt_theme), "户籍办理");
        assertEquals(Arrays.asList("居民身份证申领", "户口迁移登记"), titles(activity));
    }

    @Test
    public void departmentFilterShowsTheDepartmentsMatters() throws Exception {
        Activity activity = open("all");
        pick(filterPopup(activity, R.id.txt_dept), "自治区人社厅");
        assertEquals(Arrays.asList("社会保障卡申领", "失业保险金申领", "义务教育入学登记", "医疗费用零星报销"), titles(activity));
    }

    @Test
    public void withNoSavedSiteTheListLoadsUnderTheRegionLabel() throws Exception {
        // Blanks the saved site after firstStart stored one, so the page starts with no site. It
        // must then label the region 自治区级 and still load all six matters.
        PreferenceHelper.getInstance().putValue("pitchsite", "");
        Activity activity = open("all");
        assertEquals("自治区级", ((TextView) activity.findViewById(R.id.txt_address_name)).getText().toString());
        assertEquals(6, titles(activity).size());
    }

    @Test
    public void regionPickerSavesTheCountyAndTheListFollowsIt() throws Exception {
        Activity activity = open("all");
        activity.findViewById(R.id.ll_address).performClick();
        run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv_address_list);
        // The city is picked first and the county looked for only after that pick's one-second
        // wait, so 象州县 must be offered by the same grid once 来宾市 is chosen.
        pick(grid, "来宾市");
        pick(grid, "象州县");
        dialog.findViewById(R.id.txt_sure).performClick();
        run(1500);

        AddressEntity site = new AddressRepository().getPitchSite();
        assertEquals("象州县", site.getName());
        // Confirming a county also writes its code into the static AppConfig.REGION_CODE, which
        // firstStart had set to "450000".
        assertEquals("451322000000", AppConfig.REGION_CODE);
        assertEquals("象州县", ((TextView) activity.findViewById(R.id.txt_address_name)).getText().toString());
        // Compared with the full list, 义务教育入学登记 is gone, so the list must be reloaded for the
        // county.
        assertEquals(Arrays.asList("居民身份证申领", "户口迁移登记", "社会保障卡申领", "失业保险金申领", "医疗费用零星报销"), titles(activity));
    }

    @Test
    public void guideRowAndSearchBoxOpenTheirPagesWithTheMatterCodeAndListType() throws Exception {
        Activity activity = open("content");
        activity.findViewById(R.id.search_et).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(GXSearchActivity.class.getName(), search.getComponent().getClassName());
        // The content list type must reach the search page as type "1".
        assertEquals("1", search.getStringExtra("type"));

        run(600);
        rows(activity).get(0).findViewById(R.id.ll_item).performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GXMatterWebViewActivity.class.getName(), guide.getComponent().getClassName());
        // The URL must start with AppConfig.GUIDE_URL and an sxbm parameter holding the first
        // row's matter code 450000-GA-001, with more parameters after the '&'; the URL itself is
        // the failure message.
        assertTrue(guide.getStringExtra("URL"), guide.getStringExtra("URL").startsWith(AppConfig.GUIDE_URL + "?sxbm=450000-GA-001&"));
        assertEquals("居民身份证申领", guide.getStringExtra("NAME"));
    }

    @Test
    public void applyWithoutLoginAsksToLogIn() throws Exception {
        Activity activity = open("all");
        // Pressing apply on the first row must start GXUserWebViewActivity with
        // AppConfig.OAUTH_AUTHORIZE_URL as its URL.
        rows(activity).get(0).findViewById(R.id.item_goto_consult).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(GXUserWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(AppConfig.OAUTH_AUTHORIZE_URL, login.getStringExtra("URL"));
    }
}
