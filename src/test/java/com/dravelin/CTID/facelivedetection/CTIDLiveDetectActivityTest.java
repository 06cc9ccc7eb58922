/*
 * Drives the live face check end to end under Robolectric, with native graphics so that real image
 * encoding runs. The test opens the sign-in web page and calls its JavaScript bridge, which starts
 * CTIDLiveDetectActivity for result. It then feeds that activity synthetic NV21 frames until it
 * finishes, and passes its result back to the page. It checks that the check passed, that the
 * thumbnail is a JPEG, that an encryption value is present, and that the page called setPhoto.
 */
package com.dravelin.CTID.facelivedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.Screens;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CTIDLiveDetectActivityTest {
    /**
     * The size of each synthetic preview frame in pixels.
     */
    private static final int W = 640;
    private static final int H = 480;

    /** An NV21 preview frame on grey with one face, 200 x 240, whose top is at the row given. */
    private static byte[] frame(int faceTop) {
        // NV21 size: 640 × 480 = 307200 luminance bytes, followed by half as many bytes of
        // interleaved chroma, 460800 in all.
        byte[] f = new byte[W * H * 3 / 2];
        // 128 everywhere gives a mid-grey with neutral colour.
        Arrays.fill(f, (byte) 128);
        for (int y = faceTop; y < faceTop + 240; y++) {
            for (int x = 220; x < 420; x++) {
                // Brightness rises in bands 40 rows tall, from 70 up to 70 + 39 × 3 = 187, so the
                // face region has texture rather than a flat fill.
                f[y * W + x] = (byte) (70 + (y % 40) * 3);
                // In NV21 each V,U byte pair covers a 2 × 2 pixel block, so row y / 2 and an even
                // column give the pair for pixel (x, y); each pair is written several times with
                // the same values.
                int chroma = W * H + (y / 2) * W + (x & ~1);
                f[chroma] = (byte) 150;
                f[chroma + 1] = (byte) 100;
            }
        }
        return f;
    }

    /** Asks for the face check from the sign-in page's bridge, shows the camera a face, hands the result back. */
    private static Bundle faceCheck(GXUserWebViewActivity page) {
        WebView webView = page.findViewById(R.id.cordova_webview);
        ((GXUserWebViewActivity.JsBridge) shadowOf(webView).getJavascriptInterface("androidClient")).identity();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(20, asked.requestCode);

        // setup() takes the detection activity through create, start and resume.
        CTIDLiveDetectActivity live = Robolectric.buildActivity(CTIDLiveDetectActivity.class, asked.intent).setup().get();
        View root = live.getWindow().getDecorView();
        // At most 100 frames are sent, stopping as soon as the activity finishes.
        for (int i = 0; i < 100 && !live.isFinishing(); i++) {
            // While the nod prompt is on screen, every odd frame moves the face down from row 120
            // to row 180, so the frames alternate like a nod; otherwise the face stays at 120.
            boolean nod = Screens.texts(root).contains("请点头") && i % 2 == 1;
            // No camera is passed, because the frame is fed straight in.
            live.onPreviewFrame(frame(nod ? 180 : 120), null);
        }
        assertTrue(live.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        Intent result = shadowOf(live).getResultIntent();
        // The page receives the result as it would from onActivityResult, which is what makes it
        // call setPhoto.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, result);
        return result.getBundleExtra("result");
    }

    @Test
    public void aLiveFacePassesAndItsPhotoGoesToThePage() {
        // Granting the camera permission up front keeps the flow from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXUserWebViewActivity.class)
                .putExtra("URL", AppConfig.PORTAL_URL).putExtra("TITLE", "用户认证");
        GXUserWebViewActivity page = Robolectric.buildActivity(GXUserWebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.cordova_webview);

        Bundle live = faceCheck(page);
        assertTrue(live.getBoolean("check_pass"));
        byte[] photo = live.getByteArray("pic_thumbnail");
        assertEquals(0xFF, photo[0] & 0xFF); // a JPEG
        assertEquals(0xD8, photo[1] & 0xFF);
        assertNotNull(live.getByteArray("encryption"));
        // The page hands the photo to its web content through a javascript: URL calling setPhoto.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:setPhoto('"));
    }
}
