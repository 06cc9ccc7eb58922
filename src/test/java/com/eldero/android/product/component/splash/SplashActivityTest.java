/*
 * Runs the splash screen against the test backend and follows where it leads. A first start goes
 * to the guide, and once isFirst is false it goes to the main screen. A refused phone-state
 * permission still leads to the guide, and a stopped backend brings a dialog asking to check the
 * network. Both permissions are granted before each test, so only the test that denies one sees a
 * refused request.
 */
package com.eldero.android.product.component.splash;

import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.rx.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends BackendTest {
    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstStartSavesTheCityAndShowsTheGuideThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // One second after setup, the chosen city and the app cache must already be stored, before
        // the screen moves on.
        run(1000);
        assertNotNull(new AddressRepository().getPitchSite());
        assertFalse(DatabaseManager.getInstance().getGxAppCache().queryAll().isEmpty());
        // Four more seconds pass, five in all since setup, before the started activity is read.
        run(4000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpGuideActivity.class.getName(), next.getComponent().getClassName());

        // With isFirst stored as false, a second splash leads to MainActivity instead of the
        // guide.
        PreferenceHelper.getInstance().put("isFirst", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(5000);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedPhoneStatePermissionStillLeadsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The denial is delivered straight to the fragment tagged "RxPermissions" with request
        // code 42, carrying PERMISSION_DENIED for READ_PHONE_STATE.
        splash.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        run(5000);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The guide is still started, so a refused permission does not halt the start-up.
        assertEquals(HelpGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noCityListAsksToCheckTheNetwork() throws Exception {
        // With the backend stopped, the city list cannot load, which is what brings up the dialog
        // checked below.
        server.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            run(2000);
            boolean asked = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(android.R.id.message);
                // Any dialog counts if it is showing and its message view reads 请检查网络; dialogs
                // without a message view or already closed are passed over.
                asked |= dialog.isShowing() && message != null && "请检查网络".contentEquals(message.getText());
            }
            assertTrue(asked);
        } finally {
            // A new server replaces the stopped one in finally, so even after a failed assertion
            // the later tests find one running.
            server = PortalServer.start(0);
        }
    }
}
