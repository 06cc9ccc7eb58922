/*
 * Starts MainActivity against the test server and checks the home tab bar built from the site's
 * channels. The first four channels get tabs with their own fragments, and the rest open a grid
 * dialog behind a fifth tab. A list of exactly five channels gets five tabs. Choosing another site
 * in the picker rebuilds the tabs and changes the splash title on the next start. A failed channel
 * load shows a reload button that retries. Before each test a site is saved, and after each one
 * the main activity is destroyed.
 */
package com.eldero.android.product.component.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.allapps.fragment.AllAppsFragment;
import com.eldero.android.product.gxproject.home.GXHomeFragment;
import com.eldero.android.product.gxproject.matter.MatterSubjectFragment;
import com.eldero.android.product.gxproject.mine.fragment.GXMineFragment;
import com.eldero.android.product.rx.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCenterFragmentTest extends BackendTest {
    @Before
    public void pointAtServer() throws Exception {
        chooseSite(server);
    }

    /** Leaves the site list and the chosen site as the splash does before it opens the main screen. */
    public static void chooseSite(PortalServer server) throws Exception {
        Screens.pointAt(server);
        // Each call makes a new AddressRepository, so a fresh instance must be able to read the
        // saved site. The first entry of the fetched list becomes the chosen site.
        new AddressRepository().fetchAll(list -> new AddressRepository().savePitchSite(list.get(0)));
        // The wait result is not asserted, so a site list that never arrives shows up only as
        // later failed checks.
        Screens.waitFor(Duration.ofSeconds(10), () -> new AddressRepository().getPitchSite() != null);
    }

    /** Each test's main screen goes at its end, so no other test's screen answers its site change. */
    private ActivityController<MainActivity> main;

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void closeMainScreen() {
        if (main != null) main.destroy();
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The visible page is the fragment in the home container that is not hidden. The other
            // pages stay added but hidden.
            if (f.getId() == R.id.product_home_fl && !f.isHidden()) return f;
        }
        return null;
    }

    private static String tabNames(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view, so its label is read from the tab_tv inside it. Every
            // name ends with a pipe, so five tabs give five pipes.
            sb.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void mainActivityShowsTheFourTabsFromTheServerChannelsAndSwitchesToEach() throws Exception {
        MainActivity activity = start();
        Screens.run(2000);
        TabLayout tabs = activity.findViewById(R.id.home_tablayout);
        String[] names = {"首页", "办事", "服务", "我的"};
        Class<?>[] pages = {GXHomeFragment.class, MatterSubjectFragment.class, AllAppsFragment.class, GXMineFragment.class};
        assertEquals("首页|办事|服务|我的|更多|", tabNames(tabs));
        for (int i = 0; i < names.length; i++) {
            tabs.getTabAt(i).select();
            Screens.run(500);
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
            assertTrue(pages[i].isInstance(shown(activity)));
        }
        // the channels past the fourth wait behind 更多
        tabs.getTabAt(4).select();
        // Selecting the fifth tab opens a dialog instead of a page. Its grid is therefore found
        // through the latest dialog, and its items are read as ChannelBean.
        GridView more = ShadowDialog.getLatestDialog().findViewById(R.id.channel_more_grid);
        StringBuilder overflow = new StringBuilder();
        for (int i = 0; i < more.getCount(); i++) overflow.append(((ChannelBean) more.getItemAtPosition(i)).getName()).append('|');
        assertEquals("社保医保|出行服务|税务服务|企业服务|", overflow.toString());
    }

    @Test
    public void fiveChannelsGetATabEach() throws Exception {
        MainActivity activity = start();
        Screens.run(2000);
        // Five channels are taken from the database cache that start() filled. They are copied
        // because subList returns only a view of the query result.
        List<ChannelBean> five = new ArrayList<>(DatabaseManager.getInstance().getChannelBeanCache().queryAll().subList(0, 5));
        StringBuilder names = new StringBuilder();
        for (ChannelBean channel : five) names.append(channel.getName()).append('|');
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Passing the list straight to updateChannels, with true as the site-change flag,
            // bypasses the server. The expected names then match the five channels exactly, with
            // no 更多 tab.
            if (f instanceof HomeCenterFragment) ((HomeCenterFragment) f).updateChannels(five, true);
        }
        assertEquals(names.toString(), tabNames(activity.findViewById(R.id.home_tablayout)));
    }

    @Test
    public void choosingLaibinRebuildsTheTabsWithItsChannelsAndItsSplashNextStart() throws Exception {
        MainActivity activity = start();
        Screens.run(2000);
        TabLayout tabs = activity.findViewById(R.id.home_tablayout);
        tabs.getTabAt(1).select();
        Screens.run(500);
        shown(activity).getView().findViewById(R.id.m_top_bar_address).performClick();
        Screens.run(1000);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.gv_address_list);
        for (int i = 0; i < grid.getCount(); i++) {
            // The grid is searched by name, so the test does not depend on the order of the site
            // list.
            if ("来宾市".equals(((AddressEntity) grid.getItemAtPosition(i)).getName())) grid.performItemClick(null, i, i);
        }
        Screens.run(1000);
        picker.findViewById(R.id.txt_sure).performClick();
        Screens.run(2000);
        // After confirmation, the fourth tab shows the new site's channel in place of 我的.
        assertEquals("首页|办事|服务|来宾资讯|更多|", tabNames(tabs));

        // next start: a new process begins with the default site id, the splash reads the saved site
        AppConfig.SITE_ID = "1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.run(1000);
        assertEquals("来宾政务 一网通办", ((TextView) splash.findViewById(R.id.splash_title_tv)).getText().toString());
    }

    @Test
    public void failureToLoadChannelsShowsReloadWhichRetries() throws Exception {
        // The server is stopped before MainActivity starts, so the first channel request fails and
        // no tabs are built.
        server.stop();
        MainActivity activity = start();
        Screens.run(1000);
        TextView reload = activity.findViewById(R.id.home_reload_tv);
        TabLayout tabs = activity.findViewById(R.id.home_tablayout);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(0, tabs.getTabCount());

        // server is replaced by a newly started one before the tap, so the retry reaches a live
        // backend and builds the same five tabs as the first test.
        server = Screens.startServer();
        reload.performClick();
        Screens.run(2000);
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(5, tabs.getTabCount());
    }
}
