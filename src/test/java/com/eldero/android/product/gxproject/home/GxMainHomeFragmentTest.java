/*
 * Each test starts from openDashboard, which prepares the server's site, builds
 * GxMainHomeActivity, lets three seconds pass and takes the view of the fragment tagged "1" as the
 * dashboard. The tests then do three things. They toggle the user type and open search. They
 * choose a city in the region dialog and check it is both saved and shown. They follow an app tile
 * into AppSubjectActivity and check that page's contents. The activity and the dashboard view are
 * shared fields that are rebuilt before every test.
 */
package com.eldero.android.product.gxproject.home;

import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragmentTest;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appsubject.activity.AppSubjectActivity;
import com.eldero.android.product.gxproject.search.GXSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GxMainHomeFragmentTest extends BackendTest {
    private GxMainHomeActivity activity;
    private View home;

    @Before
    public void openDashboard() throws Exception {
        HomeCenterFragmentTest.chooseSite(server);
        activity = Robolectric.buildActivity(GxMainHomeActivity.class).setup().get();
        run(3000);
        // If no fragment carries tag "1", findFragmentByTag gives null and this line throws,
        // failing every test in setup.
        home = activity.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    @Test
    public void theDashboardTogglesNaturalAndLegalPersonAndOpensTheSearch() throws Exception {
        TextView type = home.findViewById(R.id.txt_user_type);
        TextView topLeft = home.findViewById(R.id.txt_top_left_title_spec);
        assertEquals("社保医保", topLeft.getText().toString());
        // One click must change the label to 自然人 and the top-left tile from 社保医保 to 企业开办.
        type.performClick();
        assertEquals("自然人", type.getText().toString());
        assertEquals("企业开办", topLeft.getText().toString());

        run(600);
        home.findViewById(R.id.txt_search).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GXSearchActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, so the search must be
        // started with flag explicitly false.
        assertFalse(next.getBooleanExtra("flag", true));
    }

    @Test
    public void theRegionPickerSavesTheChosenSite() throws Exception {
        home.findViewById(R.id.txt_address_name).performClick();
        run(1000);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_address_list);
        // Scans every cell and clicks the one named 来宾市, passing a null view so only position and
        // id reach the listener. If no cell matches, nothing is clicked and the failure shows at
        // the name assertions.
        for (int i = 0; i < grid.getCount(); i++) {
            if ("来宾市".equals(((AddressEntity) grid.getItemAtPosition(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        // The choice is checked twice: through the pitch site read back by a new
        // AddressRepository, and through the label on the dashboard.
        assertEquals("来宾市", new AddressRepository().getPitchSite().getName());
        assertEquals("来宾市", ((TextView) home.findViewById(R.id.txt_address_name)).getText().toString());
    }

    @Test
    public void anAppTileOpensTheChannelOfItsNameWithItsApps() throws Exception {
        // The bottom-right tile must start AppSubjectActivity for channel "7". The recorded intent
        // is then used to build that page the way the app would.
        home.findViewById(R.id.rl_bottom_right_have_spec).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSubjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("CHANNEL_ID"));
        Activity page = Robolectric.buildActivity(AppSubjectActivity.class, next).setup().get();
        run(2000);
        List<String> shown = shownTexts(page.getWindow().getDecorView());
        // The page must show the channel title and two of its apps once two seconds have passed.
        assertTrue(shown.toString(), shown.containsAll(List.of("出行服务", "违章查询", "公交查询")));
    }
}
