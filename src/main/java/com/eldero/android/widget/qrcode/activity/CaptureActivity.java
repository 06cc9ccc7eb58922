/*
 * The camera runs only while the activity is resumed and the preview surface exists. Whichever
 * comes later, surfaceCreated or onResume, starts it; onPause or surfaceDestroyed releases it.
 * Frames are asked for one at a time with a one-shot preview callback. Each frame is passed to the
 * static decode; a hit sets the result and finishes, and a miss asks for the next frame. Any
 * failure to open or set up the camera shows a toast and finishes.
 */
package com.eldero.android.widget.qrcode.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.eldero.android.product.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * Code scanner: shows the camera preview and decodes its frames until one holds a code; the text
 * is returned in "SCAN_RESULT". Callers ask for the camera permission before starting it.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    /**
     * Null whenever the camera is not open; startCamera and stopCamera both rely on this.
     */
    Camera camera;
    /**
     * Read after focus is set up; it gives the width and height used to read each frame's bytes.
     */
    private Camera.Size previewSize;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed, so onResume can tell whether
     * there is a surface to preview on.
     */
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_activity);
        findViewById(R.id.capture_back).setOnClickListener(v -> finish());
        SurfaceView preview = findViewById(R.id.capture_preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface usually does not exist yet, and surfaceCreated starts
        // the camera instead.
        if (surfaceHolder != null) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released whenever the activity pauses, so it is not held while the
        // activity is in the background.
        stopCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder stops a later onResume from starting the camera without a surface.
        surfaceHolder = null;
        stopCamera();
    }

    private void startCamera() {
        // Both onResume and surfaceCreated can call this, and the guard keeps the camera from
        // being opened twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it; otherwise its default mode
            // stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = camera.getParameters().getPreviewSize();
            // This rotates only what is shown on screen, for portrait; the frame bytes passed to
            // onPreviewFrame keep the camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            stopCamera();
            Toast.makeText(this, R.string.capture_camera_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // The pending callback is cleared first, so no frame arrives after the camera has been
            // released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Decodes each preview frame (NV21, whose first plane is the luminance); until one holds a
     * code the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only the first width × height bytes are read as luminance, and the whole frame is
        // searched, unmirrored.
        String text = decode(new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false));
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
            finish();
        } else if (this.camera != null) {
            this.camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Text of the code in one frame, or null when it holds none. A picture can be passed as an
     * RGBLuminanceSource.
     */
    public static String decode(LuminanceSource frame) {
        try {
            // HybridBinarizer turns the grey levels into black and white, and MultiFormatReader
            // tries every format it supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(frame))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
