/*
 * Tests the search screen against the seeded backend. Each test opens GXSearchActivity, enters a
 * keyword by typing or by voice, runs the search and reads the texts that are shown. Typed
 * searches are kept in the history seen after backing out of the results, while spoken ones are
 * not, and a blank keyword is refused. The open and search helpers are shared with the
 * more-results test, and the static login flag one test turns on is reset after every test.
 */
package com.eldero.android.product.gxproject.search;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.component.infolist.Screens.texts;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.matter.MatterScreens;
import com.eldero.android.product.gxproject.user.SignIn;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GXSearchActivityTest extends BackendTest {
    @Before
    public void firstStart() throws Exception {
        // Sets up the server before each test, so every search sees the same data.
        MatterScreens.firstStart(server);
    }

    @After
    public void resetConfig() {
        // IS_LOGGED_IN is static, so without this reset a test that turns it on would change the
        // tests that run after it.
        AppConfig.IS_LOGGED_IN = false;
    }

    /**
     * With flag true the screen starts on the sample-questions prompt, as the spoken test checks;
     * type is always 1 here.
     */
    static Activity open(boolean flag) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXSearchActivity.class)
                .putExtra("flag", flag).putExtra("type", "1");
        Activity activity = Robolectric.buildActivity(GXSearchActivity.class, intent).setup().get();
        // Lets 1000 ms of app time pass so the start page's loads finish.
        run(1000);
        return activity;
    }

    static List<String> search(Activity activity, String keyword) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.search_et)).setText(keyword);
        // The search runs from the search button, and the results are read from the whole window
        // after 1500 ms of app time.
        activity.findViewById(R.id.search_tv).performClick();
        run(1500);
        return shownTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void keywordFindsTheServersMattersInfosAndAppsAndIsKeptInHistory() throws Exception {
        // The policy section is switched on by this config flag, which the app itself never sets.
        AppConfig.IS_LOGGED_IN = true;
        Activity activity = open(false);
        // This keyword must match apps, matters and policies at once.
        List<String> shown = search(activity, "登记");
        assertTrue(shown.toString(), shown.containsAll(List.of("服务应用", "不动产登记", "办事事项", "户口迁移登记",
                "义务教育入学登记", "政策法规", "自治区出台优化营商环境若干措施", "某企业半天完成开办登记")));
        // A matter without the keyword stays out of the results.
        assertFalse(shown.toString(), shown.contains("居民身份证申领"));

        // Backing out of the results returns to the start page, which now lists the keyword under
        // history.
        activity.onBackPressed();
        run(500);
        shown = shownTexts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("热门搜索", "历史记录", "登记")));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        Activity activity = open(false);
        // A keyword of spaces only counts as empty, so the screen must show the first search toast
        // and neither results nor a history entry.
        List<String> shown = search(activity, "   ");
        assertEquals(activity.getString(R.string.search_toast_one), ShadowToast.getTextOfLatestToast());
        assertFalse(shown.toString(), shown.contains("服务应用"));
        assertFalse(shown.toString(), shown.contains("历史记录"));
    }

    @Test
    public void spokenQuestionIsSearchedWithoutHistory() throws Exception {
        // With the audio permission granted, the microphone tap opens the voice dialog directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = open(true);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("您可以这么问"));

        activity.findViewById(R.id.search_siri).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt label is found by its textlink tag.
        assertEquals("请说话", ((TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink")).getText().toString());
        // The editable field is found by its empty text, and typing into it gives the dialog the
        // words it passes on.
        EditText said = (EditText) withText(dialog.getWindow().getDecorView(), "");
        said.setText("公积金");
        // Finishing the dialog copies its text into the search box and runs the search.
        withText(dialog.getWindow().getDecorView(), "完成").performClick();
        run(1500);

        assertEquals("公积金", ((EditText) activity.findViewById(R.id.search_et)).getText().toString());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("公积金查询"));
        activity.onBackPressed();
        run(500);
        // Spoken searches leave no history, and backing out returns to the sample questions.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("历史记录"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("您可以这么问"));
    }

    @Test
    public void applyAsksToLogInUntilTheUserHas() throws Exception {
        Activity activity = open(false);
        search(activity, "登记");
        // Picks the first view with this id that has a click listener, skipping any views with the
        // same id that cannot be tapped.
        View apply = clickable(activity.getWindow().getDecorView(), R.id.item_goto_consult);
        apply.performClick();
        // While signed out, applying routes to the login web view.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GXUserWebViewActivity.class.getName(), next.getComponent().getClassName());

        SignIn.login("zhangsan");
        // Lets the screen handle the sign-in before the same button is tapped again, without
        // running the search a second time.
        run(1000);
        apply.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GXMatterWebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Searches depth-first in child order and returns null when no view with this id has a
     * listener.
     */
    private static View clickable(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        // The loop condition tests for ViewGroup on every pass, so a leaf view ends the search
        // below it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
