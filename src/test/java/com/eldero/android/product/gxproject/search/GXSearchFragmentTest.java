/*
 * Hosts GXSearchFragment in a bare activity and checks its history. A search adds the keyword, and
 * a newly created fragment then lists it under history beside the hot searches. The clear-all
 * entry removes the history from the current fragment and from any fragment created afterwards.
 * Each show replaces the previous fragment, so the history has to last beyond one fragment
 * instance.
 */
package com.eldero.android.product.gxproject.search;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.component.infolist.Screens.texts;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.gxproject.matter.MatterScreens;
import com.eldero.android.product.gxproject.search.adapter.TitleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GXSearchFragmentTest extends BackendTest {
    private static GXSearchFragment show(FragmentActivity host) throws InterruptedException {
        // The false and 1 arguments match what the activity tests pass as flag and type.
        GXSearchFragment fragment = GXSearchFragment.newInstance(false, "1");
        // replace drops the previous fragment, so each call starts from a freshly created one.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        run(1000);
        return fragment;
    }

    @Test
    public void historyIsListedAndClearedAll() throws Exception {
        MatterScreens.firstStart(server);
        // Nothing in the app creates this fragment: it is hosted here as newInstance allows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(host);
        ((EditText) host.findViewById(R.id.search_et)).setText("公积金");
        host.findViewById(R.id.search_tv).performClick();
        run(1500);
        // The search itself must succeed before its keyword can show up in history.
        assertTrue(texts(host.getWindow().getDecorView()).contains("公积金查询"));

        show(host);
        List<String> shown = shownTexts(host.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("历史记录", "公积金", "热门搜索")));
        Screens.pointAt(server); // forgets the last tap
        // The test taps whatever text TitleAdapter.CLEAR holds, so a change to that label does not
        // break the test.
        withText(host.getWindow().getDecorView(), TitleAdapter.CLEAR).performClick();
        run(500);
        // The history section disappears from the current fragment right after clearing.
        assertFalse(texts(host.getWindow().getDecorView()).contains("历史记录"));

        // A new fragment still shows no history, so the clear reached the stored history and not
        // just the screen.
        show(host);
        shown = shownTexts(host.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("热门搜索"));
        assertFalse(shown.toString(), shown.contains("历史记录"));
    }
}
