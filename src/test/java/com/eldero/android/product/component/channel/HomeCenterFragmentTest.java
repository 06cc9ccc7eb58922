package com.eldero.android.product.component.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.allapps.fragment.AllAppsFragment;
import com.eldero.android.product.gxproject.home.GXHomeFragment;
import com.eldero.android.product.gxproject.matter.MatterSubjectFragment;
import com.eldero.android.product.gxproject.mine.fragment.GXMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        new AddressRepository().fetchAll(list -> new AddressRepository().savePitchSite(list.get(0)));
        Screens.waitFor(Duration.ofSeconds(10), () -> new AddressRepository().getPitchSite() != null);
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.product_home_fl && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void mainActivityShowsTheFourTabsFromTheServerChannelsAndSwitchesToEach() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(2000);
        TabLayout tabs = activity.findViewById(R.id.home_tablayout);
        String[] names = {"首页", "办事", "服务", "我的"};
        Class<?>[] pages = {GXHomeFragment.class, MatterSubjectFragment.class, AllAppsFragment.class, GXMineFragment.class};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            tabs.getTabAt(i).select();
            Screens.run(500);
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
            assertTrue(pages[i].isInstance(shown(activity)));
        }
    }

    @Test
    public void failureToLoadChannelsShowsReloadWhichRetries() throws Exception {
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(1000);
        TextView reload = activity.findViewById(R.id.home_reload_tv);
        TabLayout tabs = activity.findViewById(R.id.home_tablayout);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(0, tabs.getTabCount());

        server = Screens.startServer();
        reload.performClick();
        Screens.run(2000);
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(4, tabs.getTabCount());
    }
}
