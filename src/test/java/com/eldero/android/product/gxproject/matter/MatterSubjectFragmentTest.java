/*
 * Hosts MatterSubjectFragment for channel "2" and user type 自然人 in a plain AppCompatActivity, then
 * checks the tab after the backend answers. At first it shows theme categories and hot matters but
 * no departments. Clicking 部门分类 swaps the categories for departments. The more row then starts
 * MatterListActivity with USER 自然人 and TYPE "all", the same extras GXMatterFragmentTest opens that
 * list with.
 */
package com.eldero.android.product.gxproject.matter;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.matter.activity.MatterListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MatterSubjectFragmentTest extends BackendTest {
    @Test
    public void tabShowsTheChannelsThemesOrDepartmentsAndHotMattersAndMoreOpensTheList() throws Exception {
        MatterScreens.firstStart(server);
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as FragmentFactory makes the page of the channel whose remark is 办事
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MatterSubjectFragment.newInstance("2", "自然人")).commitNow();
        // Two seconds of app time let the channel's themes and hot matters load and bind.
        run(2000);

        // Texts are read only inside rv_list, so labels elsewhere in the window cannot satisfy the
        // checks.
        View page = host.findViewById(R.id.rv_list);
        List<String> texts = shownTexts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("户籍办理", "社会保障", "教育培训", "医疗卫生")));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门办事", "社会保障卡申领", "居民身份证申领", "增值税发票申领")));
        // A department name missing at first shows that themes, not departments, are the starting
        // view.
        assertFalse(texts.toString(), texts.contains("自治区公安厅"));

        // withText returns the shown TextView whose text equals 部门分类, or null if none, in which
        // case this click throws a NullPointerException.
        withText(page, "部门分类").performClick();
        run(500);
        texts = shownTexts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("自治区公安厅", "自治区人社厅", "市场监管局", "税务局")));
        // After the switch, theme names such as 户籍办理 must be gone while the departments appear;
        // the hot matters are not checked again.
        assertFalse(texts.toString(), texts.contains("户籍办理"));

        // rl_matter_more is looked up from the host window rather than inside rv_list.
        host.findViewById(R.id.rl_matter_more).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(MatterListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("自然人", more.getStringExtra("USER"));
        // The more row always opens the full list, with TYPE "all".
        assertEquals("all", more.getStringExtra("TYPE"));
    }
}
