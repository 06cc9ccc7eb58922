/*
 * Runs a native 3D live-detection step on one background thread and declares the enums whose
 * ordinals are exchanged with native code. startWorker creates the thread, and each loop pass
 * calls runLive3DDetect with Idle. After a pass shorter than 10 ms, the thread blocks on a
 * semaphore until releaseWorker gives it a permit.
 */
package com.dravelin.CTID.facedetectv1small;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.Semaphore;

/**
 * LiveDetect
 *
 */
public class LiveDetect {
    /**
     * 动作类型
     */
    public static enum Movement {
        /**
         * Constant order matters: runLive3DDetect passes ordinal(), and callers index values() and
         * prompt arrays by it.
         */
        KeepStill,//保持不动
        ShakeHead,//摇头
        NodHead,//点头
        LeftShakeHead,//左转头
        RightShakeHead,//右转头
        Movement3D,//3D检测
        Idle
    }

    /**
     * 检测结果
     */
    public static enum DetectResult {
        /**
         * Native results arrive as ordinals, so reordering or inserting constants changes how they
         * are decoded.
         */
        NoError,
        IsLive,
        NotLive,
        NoFace,
        NotSingleFace,
        MoveCloser,//靠近
        MoveFarther,//远离
        FaceDetectError,
        LiveDetectError,
        BadMovementType,
        BadColor,
        Bad3DStructure,
        BadContinuity,
    }

    /**
     * 输出信息
     */
    public static class DetectState {
        public int status = 0;
        public int faceCount = 0;
        public int x = 0;
        public int y = 0;
        public int width = 0;
        public int height = 0;
    }

    /**
     * 工作线程类
     */
    public static class LiveDetectWorker extends Thread {
        /**
         * 初始化线程工作标志
         */
        private boolean running = true;

        /**
         * 设置工作模式
         *
         * @param bRunning Work
         */
        public void setRunning(boolean bRunning) {
            running = bRunning;
        }

        @Override
        public void run() {
            Movement movement = Movement.Idle;
            // setRunning(false) only takes effect at the next check of this condition, after the
            // current pass and after any semaphore wait ends.
            while (running) {
                long preTime = System.currentTimeMillis();
                runLive3DDetect(movement);
                long costTime = System.currentTimeMillis() - preTime;
                // A pass under 10 ms parks the thread instead of looping straight away. The
                // semaphore starts with one permit, so the first wait passes at once, and an
                // interrupt also ends a wait.
                if (costTime < 10) {
                    Log.d("LiveDetect", "THIDLive3DDetectProcess_Working Sleep costTime = " + costTime + "ms");
                    try {
                        wakeSemaphore.acquire();
                    } catch (InterruptedException err) {
                    }
                } else {
                    Log.d("LiveDetect", "THIDLive3DDetectProcess_Working costTime = " + costTime + "ms");
                }
            }
        }
    }

    private static boolean libLoaded = false;
    private static LiveDetectWorker worker = null;
    private static final Semaphore wakeSemaphore = new Semaphore(1);

    static {
        try {
            System.loadLibrary("FaceLiveDetect_CTID");
            libLoaded = true;
        } catch (Throwable err) {
        }
    }

    public static int startWorker() {
        // worker is static and is not reset here, so only the first call starts a thread.
        if (worker == null) {
            worker = new LiveDetectWorker();
            worker.setRunning(true);
            worker.start();
        }
        return 0;
    }

    public static int runLive3DDetect(Movement movement) {
        int enumInt = movement.ordinal();
        try {
            return jniLive3DDetectWorking(enumInt);
        } catch (Throwable err) {
            ThrowableExtension.printStackTrace(err);
        }
        return -8;
    }

    public static int releaseWorker() {
        // Each call adds one permit; permits released while the worker is busy add up and let it
        // skip that many later waits.
        wakeSemaphore.release();
        return 0;
    }


    /**
     * 调用JNI接口
     */
    private static native int jniLive3DDetectWorking(int enumInt);
}
