/*
 * Runs a timed liveness check on the camera preview. onCreate prepares the session and the
 * 30-second timeout, openCamera and surfaceCreated start NV21 frames, and onPreviewFrame passes
 * each frame to the session and reads its result to move through STEPS or stop. Every ending with
 * a result goes through finishWith, which sets done, cancels the timeout and returns the bundle. A
 * failed session setup or a refused camera permission ends with finish() alone, so the caller gets
 * no result bundle. Only onPreviewFrame changes the step index, the skip count and the face
 * counters.
 */
package com.dravelin.CTID.facelivedetection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravelin.CTID.facedetectv1small.FaceDetect;
import com.dravelin.CTID.facedetectv1small.LiveDetect;
import com.dravelin.CTID.facelivedetection.core.LiveDetectSession;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Face liveness check: shows the front camera with a prompt and feeds each preview frame to a
 * LiveDetectSession, asking in turn to look at the screen, to nod and for the 3D check. Returns the
 * extra "result" bundle: check_pass, and mBadReason on failure ("001" face left the screen, "002"
 * more than one face, "007" the 3D check failed, "008" time out) or on success pic_thumbnail (JPEG
 * of the last frame at half size) and encryption (that photo sealed with AES under the caller's
 * "randomNomber").
 */
public class CTIDLiveDetectActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * The clock starts when onCreate posts the timeout, not at the first frame, so time spent in
     * the permission dialog counts against it.
     */
    private static final int TIMEOUT_MS = 30000;
    /** Consecutive frames without a single face, once one was seen, before giving up. */
    private static final int LOST_FRAMES = 5;
    private static final LiveDetect.Movement[] STEPS = {
            LiveDetect.Movement.KeepStill, LiveDetect.Movement.NodHead, LiveDetect.Movement.Movement3D};

    private final LiveDetectSession session = new LiveDetectSession();
    private final LiveDetectSession.CaptureConfig config = new LiveDetectSession.CaptureConfig();
    private final LiveDetectSession.LiveResult liveResult = new LiveDetectSession.LiveResult();
    private final FaceDetect.FaceRect[] faceRects = new FaceDetect.FaceRect[10];
    private final PointF[] facePoints = new PointF[10];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> finishWith(false, "008", null);

    private SurfaceView preview;
    private TextView promptView;
    private TextView hintView;
    private Camera camera;
    private byte[] randomNumber;
    private int step;
    /** Results still describing frames taken before the current step began (the session lags). */
    private int skip;
    /**
     * Set once the session reports a positive statusCode. Until then, a run of NoFace results
     * cannot end the check with "001".
     */
    private boolean faceSeen;
    private int noFaceCount;
    private int manyFaceCount;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing extra leaves randomNumber null, and seal then digests an empty array instead.
        randomNumber = extras != null ? extras.getByteArray("randomNomber") : null;

        FrameLayout root = new FrameLayout(this);
        preview = new SurfaceView(this);
        root.addView(preview);
        promptView = new TextView(this);
        promptView.setTextColor(Color.WHITE);
        promptView.setTextSize(22);
        root.addView(promptView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        hintView = new TextView(this);
        hintView.setTextColor(Color.WHITE);
        root.addView(hintView, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        preview.getHolder().addCallback(this);

        for (int i = 0; i < faceRects.length; i++) {
            faceRects[i] = new FaceDetect.FaceRect();
        }
        // Both calls must return 0, and initialize runs only if initSdk succeeded. Either failure
        // closes the activity before the timeout is posted or the camera is opened.
        int ret = session.initSdk();
        if (ret == 0) {
            ret = session.initialize(this, config, new int[]{STEPS[0].ordinal()});
        }
        if (ret != 0) {
            finish();
            return;
        }
        promptView.setText(LiveDetectSession.movementPrompts[STEPS[0].ordinal()]);
        handler.postDelayed(timeout, TIMEOUT_MS);

        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }

    private void openCamera() {
        // id stays 0 when there is no front camera, so the first camera is used. With several
        // front cameras, the loop keeps the last one.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(config.width, config.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setPreviewCallback(this);
            // surfaceCreated may already have run and returned early while camera was still null,
            // for instance while the permission dialog was open. It is called here by hand so the
            // preview still starts.
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
                surfaceCreated(preview.getHolder());
            }
        } catch (RuntimeException e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
            hintView.setText("无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            hintView.setText("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Runs on the main thread because Camera.open was called there, so it never races the timeout
     * or finishWith over done.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // An NV21 frame holds width*height luma bytes plus half as many chroma bytes; for example,
        // 640x480 needs 460800. A shorter buffer would make toThumbnail read past its end.
        if (done || data == null || data.length < config.width * config.height * 3 / 2) {
            return;
        }
        // Every frame reaches the session, skipped ones included, so it keeps tracking while its
        // lagging result is thrown away.
        session.processFrame(data, liveResult, faceRects, facePoints);
        if (skip > 0) {
            skip--;
            return;
        }
        if (liveResult.faceCount >= 0 && liveResult.faceCount < LiveDetectSession.resultPrompts.length) {
            hintView.setText(LiveDetectSession.resultPrompts[liveResult.faceCount]);
        }
        LiveDetect.DetectResult detected = liveResult.detectResult;
        // A result can arrive either as detectResult or as the matching ordinal in errorCode, so
        // both are checked here and for IsLive below.
        if (detected == LiveDetect.DetectResult.Bad3DStructure
                || liveResult.errorCode == LiveDetect.DetectResult.Bad3DStructure.ordinal()) {
            finishWith(false, "007", null);
            return;
        }
        // Each counter resets on any other result. If a face was seen earlier, five NoFace results
        // in a row (LOST_FRAMES) end the check with "001" on the fifth. Five NotSingleFace results
        // end it with "002" even if no face was ever seen.
        noFaceCount = detected == LiveDetect.DetectResult.NoFace ? noFaceCount + 1 : 0;
        manyFaceCount = detected == LiveDetect.DetectResult.NotSingleFace ? manyFaceCount + 1 : 0;
        if (faceSeen && noFaceCount >= LOST_FRAMES) {
            finishWith(false, "001", null);
            return;
        }
        if (manyFaceCount >= LOST_FRAMES) {
            finishWith(false, "002", null);
            return;
        }
        // Updated after the lost-face check, so the frame that first shows a face cannot itself
        // trigger "001".
        faceSeen |= liveResult.statusCode > 0;
        if (detected == LiveDetect.DetectResult.IsLive
                || liveResult.errorCode == LiveDetect.DetectResult.IsLive.ordinal()) {
            // Each IsLive result advances one step. After KeepStill, NodHead and Movement3D, step
            // reaches 3 and the check passes with this very frame as the photo.
            step++;
            if (step == STEPS.length) {
                finishWith(true, null, data);
                return;
            }
            session.setMovementType(new int[]{STEPS[step].ordinal()});
            promptView.setText(LiveDetectSession.movementPrompts[STEPS[step].ordinal()]);
            skip = 1;
        }
    }

    private void finishWith(boolean pass, String badReason, byte[] frame) {
        done = true;
        handler.removeCallbacks(timeout);
        Bundle bundle = new Bundle();
        bundle.putBoolean("check_pass", pass);
        if (pass) {
            byte[] photo = toThumbnail(frame);
            bundle.putByteArray("pic_thumbnail", photo);
            // seal returns null on any crypto failure, so "encryption" can be null while
            // check_pass is true.
            bundle.putByteArray("encryption", seal(photo));
        } else {
            bundle.putString("mBadReason", badReason);
        }
        // RESULT_OK is set for passes and failures alike; the caller tells them apart by
        // check_pass.
        setResult(RESULT_OK, new Intent().putExtra("result", bundle));
        finish();
    }

    /** Every other pixel of the NV21 frame, turned to RGB (BT.601) and compressed to JPEG. */
    private byte[] toThumbnail(byte[] frame) {
        int w = config.width / 2;
        int h = config.height / 2;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int luma = frame[2 * y * config.width + 2 * x] & 0xff;
                // The VU plane starts after width*height luma bytes and has one row of width bytes
                // for every two luma rows, so row y of the half-size image uses chroma row y. For
                // 640x480 at (x=10, y=5), luma is read at 6420 and V at 310420.
                int chroma = config.width * config.height + y * config.width + 2 * x;
                int v = (frame[chroma] & 0xff) - 128;
                int u = (frame[chroma + 1] & 0xff) - 128;
                // Each channel is rounded and clamped. For example, luma 250 with v = 20 gives red
                // 250 + 28.04 = 278.04, which is stored as 255.
                pixels[y * w + x] = Color.rgb(clamp(luma + 1.402f * v), clamp(luma - 0.344f * u - 0.714f * v),
                        clamp(luma + 1.772f * u));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    private byte[] seal(byte[] photo) {
        try {
            // MD5 yields 16 bytes, so the key is AES-128, and the same randomNomber always gives
            // the same key.
            byte[] key = MessageDigest.getInstance("MD5").digest(randomNumber != null ? randomNumber : new byte[0]);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(photo);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeout);
        if (camera != null) {
            // The callback is cleared before stopPreview and release, so no frame reaches this
            // activity after the camera is gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
