/*
 * Feeds the scanner screen a camera preview frame that carries a QR code, then checks that the
 * screen finishes with RESULT_OK and the encoded text under "SCAN_RESULT". The surface callbacks
 * are fired by hand because Robolectric does not create a surface. After they run, the activity's
 * camera field is read for the preview size. The frame is built at that size and delivered through
 * the shadow camera's preview callback.
 */
package com.eldero.android.widget.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eldero.android.product.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void previewFrameWithQrCodeReturnsItsText() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        SurfaceHolder holder = preview.getHolder();
        // Iterates a copy of the callback list, so a callback that adds or removes holders during
        // surfaceCreated does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Camera camera = activity.camera;
        // The frame must match the size the camera was configured with, so the width and height
        // are read from its parameters.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // An NV21 frame whose luminance plane is a QR code drawn by zxing's encoder.
        String url = "http://portal.example/jmportal/scan?id=42";
        BitMatrix qr = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width·height luminance bytes followed by half as many interleaved chroma
        // bytes; a 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The value 128 fills the chroma with neutral, colourless values, so only the luminance
        // plane carries the image.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A dark module becomes luminance 0 and a light one 255, giving the decoder full
                // contrast.
                frame[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The frame goes to the preview callback the activity registered; the assertions run right
        // after, so decoding and finishing are expected to happen within this call.
        shadowOf(camera).invokePreviewCallback(frame);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(url, shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
