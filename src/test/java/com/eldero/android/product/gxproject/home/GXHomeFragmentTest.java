/*
 * Opens MainActivity after HomeCenterFragmentTest.chooseSite has prepared the server and the site.
 * It waits for the home feed, then checks that the home recycler shows a news heading, a headline,
 * the hot-services group with one of its apps, and the add prompt. The 4000dp-tall qualifier gives
 * the recycler room to lay out all these rows.
 */
package com.eldero.android.product.gxproject.home;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.channel.HomeCenterFragmentTest;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class GXHomeFragmentTest extends BackendTest {
    @Before
    public void chooseSite() throws Exception {
        HomeCenterFragmentTest.chooseSite(server);
    }

    @Test
    public void theHomeTabListsTheServersNewsAndApps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of app time let the feed's requests finish and bind.
        run(3000);
        // Searching only inside home_rv keeps texts from other parts of the window from satisfying
        // the checks.
        List<String> shown = shownTexts(activity.findViewById(R.id.home_rv));
        assertTrue(shown.toString(), shown.contains("政务要闻"));
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
        assertTrue(shown.toString(), shown.contains("热门服务"));
        assertTrue(shown.toString(), shown.contains("公积金查询"));
        assertTrue(shown.toString(), shown.contains("去添加"));
    }
}
