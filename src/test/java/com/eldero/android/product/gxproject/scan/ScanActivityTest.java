/*
 * Checks the scan screen's round trip. With the camera permission granted, tapping the scan entry
 * starts the capture screen for a result. A link handed back as SCAN_RESULT must then open in the
 * web container under the URL extra.
 */
package com.eldero.android.product.gxproject.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void scannedLinkOpensInTheWebContainer() throws Exception {
        // The permission is granted before the screen starts, which keeps a permission request out
        // of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        activity.findViewById(R.id.ll_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        String url = "http://portal.example/jmportal/scan?id=42";
        // receiveResult feeds the result to the activity as if the capture screen had returned it
        // with RESULT_OK.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", url));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The scanned text is passed on unchanged.
        assertEquals(url, web.getStringExtra("URL"));
    }
}
