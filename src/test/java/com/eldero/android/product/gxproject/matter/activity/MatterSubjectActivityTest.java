/*
 * Drives the matter hub screen against the test backend. It sets up the server's first-start data,
 * opens the hub as a natural person, and checks the themes and hot matters the hub lists. It then
 * taps a theme tile and replays the started intent into the matter list. Each screen loads
 * asynchronously, so the test lets app time pass with run before it reads any views.
 */
package com.eldero.android.product.gxproject.matter.activity;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.matter.MatterScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A tall screen lets the lists lay out more rows at once, so tiles further down are also shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MatterSubjectActivityTest extends BackendTest {
    @Test
    public void hubShowsTheServersThemesAndHotMattersAndAThemeOpensItsMatters() throws Exception {
        // Called before the hub is built, so whatever it sets up on the server is in place for the
        // hub's first requests.
        MatterScreens.firstStart(server);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MatterSubjectActivity.class).putExtra("USERTYPE", "自然人").putExtra("TITLE", "办事");
        Activity hub = Robolectric.buildActivity(MatterSubjectActivity.class, intent).setup().get();
        // Lets 1500 ms of app time pass so the hub's loads can finish before the list is read.
        run(1500);

        List<String> texts = shownTexts(hub.findViewById(R.id.rv_list));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("户籍办理", "社会保障", "教育培训", "医疗卫生")));
        // the three most viewed matters of the region, legal-person ones included
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("社会保障卡申领", "居民身份证申领", "增值税发票申领")));
        // A matter that is not among the hot ones stays off the hub.
        assertFalse(texts.toString(), texts.contains("户口迁移登记"));

        View tile = withText(hub.findViewById(R.id.rv_list), "户籍办理");
        // The text view has no click handler of its own, so the walk climbs through its parents
        // until it reaches the tile's ll_item root, which takes the tap.
        while (tile.getId() != R.id.ll_item) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        // The TYPE extra tells the list screen that it was opened from a theme.
        assertEquals("theme", list.getStringExtra("TYPE"));
        // Robolectric records the start without launching anything, so the intent is replayed into
        // a new MatterListActivity.
        Activity matters = Robolectric.buildActivity(MatterListActivity.class, list).setup().get();
        run(1500);
        RecyclerView rows = matters.findViewById(R.id.home_rv_detail);
        // The theme's list must hold exactly two rows.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
