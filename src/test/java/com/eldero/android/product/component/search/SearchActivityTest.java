/*
 * Drives the search screen against the backend that BackendTest provides. One test searches a
 * column, then reopens the screen to find the keyword in its history. The other test saves three
 * keywords through SearchPresenter and deletes rows by tapping their delete icons. Both tests open
 * the screen through open, which passes "12" as the "resourceid" extra. The tall screen qualifier
 * gives the result and history lists room for their rows before shownTexts reads them.
 */
package com.eldero.android.product.component.search;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchActivityTest extends BackendTest {
    /**
     * setup creates, starts and resumes the activity, so its views can be looked up as soon as it
     * returns.
     */
    private static SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("resourceid", "12");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void aColumnSearchShowsItsMatchesAndKeepsTheKeyword() throws Exception {
        SearchActivity activity = open();
        // A tap while the field is still empty must only bring up the search_toast_one toast; this
        // is checked before any text is typed.
        activity.findViewById(R.id.search_tv).performClick();
        assertEquals(activity.getString(R.string.search_toast_one), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.search_et)).setText("营商环境");
        activity.findViewById(R.id.search_tv).performClick();
        // The refresh layout around the results is visible once results are shown, so the test
        // waits up to 20 seconds for that instead of a fixed time.
        waitFor(Duration.ofSeconds(20), () -> activity.findViewById(R.id.info_refresh_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_refresh_layout).getVisibility());
        List<String> shown = shownTexts(activity.findViewById(R.id.info_rv));
        // One title with the keyword must be listed and one without it must not, so the search
        // filters the column rather than returning all of it.
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
        assertTrue(shown.toString(), !shown.contains("来宾市政务服务中心延时服务"));

        // A second instance must list the keyword stored by the first search, so the history
        // outlives the activity that saved it.
        SearchActivity again = open();
        run(500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_ll).getVisibility());
        assertEquals(List.of("营商环境"), shownTexts(again.findViewById(R.id.search_history_rv)));
    }

    /** Each row deletes its own keyword, also after a row above it went. */
    @Test
    public void historyRowsAreDeletedOneAfterAnother() throws Exception {
        SearchPresenter presenter = new SearchPresenter();
        for (String keyword : List.of("社保", "公积金", "营商环境")) {
            presenter.saveHistory(keyword);
            // The 5 ms pause gives each keyword a later save time than the one before, which fixes
            // the newest-first order expected below: 营商环境, 公积金, 社保.
            Thread.sleep(5);
        }
        SearchActivity activity = open();
        run(500);
        ViewGroup history = activity.findViewById(R.id.search_history_rv);
        assertEquals(List.of("营商环境", "公积金", "社保"), shownTexts(history));

        history.getChildAt(0).findViewById(R.id.item_delete_iv).performClick();
        // Both taps happen before run, so index 2 still refers to the third row of the original
        // layout, the 社保 row; the result keeps only 公积金 in the middle.
        history.getChildAt(2).findViewById(R.id.item_delete_iv).performClick();
        run(500);
        assertEquals(List.of("公积金"), shownTexts(history));
    }
}
