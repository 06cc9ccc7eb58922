/*
 * Checks that FragmentFactory turns a channel of type "3" into a HomeFragment and that this page,
 * hosted in a bare activity, shows what the backend returns. The test covers both a page with
 * news, notices and apps and a page that has only app columns. Each test builds the channel,
 * attaches the fragment and reads the visible texts of its list.
 */
package com.eldero.android.product.component.home;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.infolist.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The very tall screen lets the list lay out rows far down the page, so shownTexts, which reads
 * only views that exist and are shown, can reach them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeFragmentTest extends BackendTest {
    /** A channel of type "3" under another name than "首页" gets the older home page. */
    @Test
    public void aTypeThreeChannelShowsTheServersNewsNoticesAndApps() throws Exception {
        // Channel id "1" is the page whose news column, service apps and add button the assertions
        // look for.
        List<String> shown = shownOnHomePage("1", "资讯首页");
        // Passing the whole list as the message shows every text the page had when an assertion
        // fails.
        assertTrue(shown.toString(), shown.contains("政务要闻"));
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
        assertTrue(shown.toString(), shown.contains("热门服务"));
        assertTrue(shown.toString(), shown.contains("社保查询"));
        assertTrue(shown.toString(), shown.contains("去添加"));
    }

    /** A page without a card column still shows its app columns. */
    @Test
    public void aPageWithoutCardsShowsItsAppColumns() throws Exception {
        // Channel id "6" is the page with app columns and no card column.
        List<String> shown = shownOnHomePage("6", "社保医保");
        assertTrue(shown.toString(), shown.contains("社保医保"));
    }

    /** Opens the type "3" channel's page, which is the older home page, and returns what its list shows. */
    private static List<String> shownOnHomePage(String id, String name) throws InterruptedException {
        ChannelBean channel = new ChannelBean();
        channel.setId(id);
        channel.setName(name);
        channel.setType("3");
        Fragment page = FragmentFactory.createChannelFragment(channel);
        // This holds only for type "3" channels; the name differs between the two tests, so the
        // check covers a name other than "首页".
        assertTrue(page instanceof HomeFragment);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the looper runs
        // and before getView is called below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Two seconds of app time lets the page make its backend requests and bind the answers.
        run(2000);
        // Only TextViews that are shown are collected, in view-tree order.
        return shownTexts(page.getView().findViewById(R.id.home_rv));
    }
}
