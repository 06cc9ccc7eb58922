/*
 * Follows a search into the more-matters screen. It reuses GXSearchActivityTest's helpers to
 * search, taps the more link, and replays the started intent into GXSearchMoreActivity. There it
 * picks a county in the filter popup, confirms it, and checks that the list and the spinner label
 * follow that choice. Finally it taps a matter and checks the guide URL, which is built from the
 * matter code and the app's region code.
 */
package com.eldero.android.product.gxproject.search;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.matter.MatterScreens;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GXSearchMoreActivityTest extends BackendTest {
    @Test
    public void moreMattersFilterByCountyAndOpenTheGuide() throws Exception {
        MatterScreens.firstStart(server);
        Activity search = GXSearchActivityTest.open(false);
        GXSearchActivityTest.search(search, "区");
        Screens.pointAt(server); // forgets the last tap
        withText(search.getWindow().getDecorView(), "查看更多事项服务").performClick();
        // The application's shadow records starts from every activity, so the intent is read
        // there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GXSearchMoreActivity.class.getName(), intent.getComponent().getClassName());

        Activity more = Robolectric.buildActivity(GXSearchMoreActivity.class, intent).setup().get();
        run(1500);
        List<String> shown = shownTexts(more.getWindow().getDecorView());
        // Before any filter is set, the list holds matters the county filter will later remove.
        assertTrue(shown.toString(), shown.containsAll(List.of("事项服务", "居民身份证申领", "社会保障卡申领", "义务教育入学登记", "医疗费用零星报销")));

        more.findViewById(R.id.search_spinner_1).performClick();
        // The county filter opens as a popup window, taken from the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView counties = popup.findViewById(R.id.dept_list);
        for (int i = 0; i < counties.getAdapter().getCount(); i++) {
            // getView builds a fresh row for each position only to read its title; every row
            // titled 兴宾区 gets an item click, and the loop goes on through the rest.
            View item = counties.getAdapter().getView(i, null, counties);
            if ("兴宾区".equals(((TextView) item.findViewById(R.id.dept_title)).getText().toString())) {
                counties.performItemClick(item, i, i);
            }
        }
        // Gives the item click time to take effect before the choice is confirmed.
        run(1000);
        // The choice applies only when txt_sure is tapped.
        popup.findViewById(R.id.txt_sure).performClick();
        run(500);
        shown = shownTexts(more.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("义务教育入学登记"));
        assertFalse(shown.toString(), shown.contains("居民身份证申领"));
        // The spinner label must name the chosen county.
        assertEquals("兴宾区", ((TextView) more.findViewById(R.id.now_spinner_tv1)).getText().toString());

        Screens.pointAt(server); // forgets the last tap
        // findViewById returns the first row's button, and the URL check below shows this must be
        // the county's education matter.
        more.findViewById(R.id.item_goto_content).performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GXMatterWebViewActivity.class.getName(), guide.getComponent().getClassName());
        // The matter code goes into sxbm and AppConfig's region code into qhdm, so the county
        // filter does not change qhdm.
        assertEquals(AppConfig.GUIDE_URL + "?sxbm=451302-JY-001&qhdm=" + AppConfig.REGION_CODE, guide.getStringExtra("URL"));
    }
}
