/*
 * Covers the two location screens, each started through its own start method from caller, with
 * next supplying the intent that was started. With a fix, the map screen loads a route from the
 * device's position to the point in its extras. Without a fix it shows a toast instead. If
 * location permission is refused, it closes its waiting dialog. The street screen shows the point
 * of its extras in its street_view text.
 */
package com.eldero.android.product.component.traffic;

import static com.eldero.android.product.component.infolist.Screens.caller;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LBSActivitiesTest {

    @Test
    public void theMapScreenRoutesFromTheDevicesFixToThePointOfItsExtras() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enabling the GPS provider lets the fixes sent with simulateLocation reach the screen.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.8);
        here.setLongitude(108.3);
        here.setAccuracy(5);

        LBSMapActivity.start(caller(), "22.817", "108.366", "自治区政务服务中心", "");
        LBSMapActivity activity = Robolectric.buildActivity(LBSMapActivity.class, next()).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The fix is sent again every 500 ms, up to 60 times (about 30 seconds), until the WebView
        // has loaded a URL; each round stamps it with the current time.
        for (int i = 0; i < 60 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            here.setTime(System.currentTimeMillis());
            shadowOf(gps).simulateLocation(here);
            run(500);
        }
        String url = shadowOf(web).getLastLoadedUrl();
        // the fix, in the map library's coordinates, is converted to those of the route page
        assertTrue(url, url.startsWith("http://api.map.baidu.com/direction?origin=latlng:22.8028"));
        // The destination keeps the extras unchanged, 22.817 and 108.366 with the place name; only
        // the origin, 22.8 turned into 22.8028…, is converted.
        assertTrue(url, url.contains("&destination=latlng:22.817,108.366|name:自治区政务服务中心&"));
    }

    @Test
    public void withoutAFixTheMapScreenSaysSoInsteadOfRouting() throws Exception {
        // Only coarse location is granted and no fix is sent, so the screen has to report that it
        // has no position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LBSMapActivity.start(caller(), "22.817", "108.366", "自治区政务服务中心", "");
        LBSMapActivity activity = Robolectric.buildActivity(LBSMapActivity.class, next()).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // Either a toast or a loaded URL ends the wait, so an unwanted route fails the assertions
        // below instead of running out the 25 seconds.
        waitFor(Duration.ofSeconds(25), () -> ShadowToast.getTextOfLatestToast() != null || shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("对不起，系统不能获取到您所在位置的经纬度。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRefusedLocationPermissionClosesTheWaitingDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LBSMapActivity.start(caller(), "22.817", "108.366", "自治区政务服务中心", "");
        LBSMapActivity activity = Robolectric.buildActivity(LBSMapActivity.class, next()).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The refusal is fed straight to the RxPermissions fragment with request code 42, as in
        // the splash test.
        activity.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        run(500);
        assertEquals("定位权限申请失败", ShadowToast.getTextOfLatestToast());
        // The dialog that was showing on open must be closed after the refusal.
        assertFalse(waiting.isShowing());
    }

    @Test
    public void theStreetViewLooksFromThePointOfItsExtras() throws Exception {
        LBSStreetActivity.start(caller(), 22.817, 108.366, "");
        LBSStreetActivity activity = Robolectric.buildActivity(LBSStreetActivity.class, next()).setup().get();
        assertEquals("街景", ((TextView) activity.findViewById(R.id.top_toolbar).findViewById(R.id.jm_top_bar_title)).getText().toString());
        // The extras 22.817, 108.366 come out as 22.810673, 108.359558, so the point is converted
        // before it is shown.
        assertEquals("22.810673, 108.359558", ((TextView) activity.findViewById(R.id.street_view)).getText().toString());
    }
}
