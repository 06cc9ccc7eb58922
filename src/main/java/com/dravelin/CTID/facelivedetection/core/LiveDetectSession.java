/*
 * Runs face live detection on camera frames through the FaceLiveDetect native interface, using two
 * worker threads per frame. initialize sizes two YUV frame buffers, then sets up the detector,
 * channel 0 and the movement method, in that order. Each processFrame call first joins the threads
 * from the previous call and copies what they left in the session fields into the caller's
 * LiveResult. It then copies the new frame into one of the two alternating buffers and starts new
 * FrameProcessor threads, so each result describes the frame before. The threads write rectangles,
 * counts, status codes and liveResult directly into the enclosing session.
 */
package com.dravelin.CTID.facelivedetection.core;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dravelin.CTID.FaceSDK.FaceLiveDetect;
import com.dravelin.CTID.facedetectv1small.FaceDetect;
import com.dravelin.CTID.facedetectv1small.LiveDetect;
import com.dravelin.CTID.utilty.StorageUtil;

import java.nio.ByteBuffer;

/**
 * 人脸活体检测
 *
 */
public class LiveDetectSession {
    private final String tagDefault = "FaceLiveDetectSDK";
    private final String tagSdk3 = "FaceLiveDetectSDK3";
    private final String tagSdk23 = "FaceLiveDetectSDK23";
    private final String tagSdk4 = "FaceLiveDetectSDK4";
    private final String tagSdk28 = "FaceLiveDetectSDK28";
    private final String tagSdk29 = "FaceLiveDetectSDK29";
    private final String tagSdk30 = "FaceLiveDetectSDK30";
    private final String tagSdk31 = "FaceLiveDetectSDK31";
    private final String tagSdk32 = "FaceLiveDetectSDK32";
    private final String tagSdk99 = "FaceLiveDetectSDK99";
    private final String tagSdk999 = "FaceLiveDetectSDK999";
    private final String tagSdk400 = "FaceLiveDetectSDK400";
    /**
     * Seven entries, in the same order as the Movement constants.
     */
    public static final String[] movementPrompts = {
            "请凝视屏幕",
            "请摇头",
            "请点头",
            "请向左转",
            "请向右转",
            "3D检测",
            "空闲"};
    public static final String[] resultPrompts = {
            "请靠近",
            "请远离",
            "检测通过",
            "检测未通过",
            "检测异常",
            "无人脸",
            "无眼睛",
            "请点头",
            "多人脸",
            "请摇头",
            "请凝视屏幕",
            "3D检测通过",
            "3D检测异常"};

    LiveDetect liveDetect = new LiveDetect();
    int channel = 0;

    LiveDetect.DetectState[] detectStates = new LiveDetect.DetectState[20];
    float[] qualityValues = new float[2];
    LiveDetect.Movement movement = LiveDetect.Movement.KeepStill;

    LiveDetect.DetectResult[] results = new LiveDetect.DetectResult[2];

    private int frameWidth = 0;
    private int frameHeight = 0;
    private int[] qualityOut = new int[1];
    float threshold = -1;

    int mStatus = 0;
    int faceCount = 0;
    int statusSign = 0;
    int resultCode = 0;
    int statusSignPrev = 0;
    int frameCount = 0;
    int faceIndex = 0;
    int retryCount = 0;
    boolean saveFlag = false;

    private byte[] frameBufferA = null;
    private byte[] frameBufferB = null;
    boolean liveFlag = false;
    boolean doneFlag = false;
    boolean cancelFlag = false;
    private LiveDetect.DetectResult liveResult = LiveDetect.DetectResult.NoError;
    private int maxFaces = 10;
    private PointF[] facePoints = new PointF[maxFaces];
    private FaceDetect.FaceRect[] faceRects = new FaceDetect.FaceRect[maxFaces];
    private boolean hasResult = false;
    private int frameSize = 0;
    private int waitMillis = 0;
    private int lastMovement = -1;

    private int sameCount = 0;

    /**
     * The field is static, so setStopCache affects every session; detectFrame reads it to pick the
     * request code for nodding.
     */
    private static boolean stopCache = false;

    public static void setStopCache(boolean stopCache) {
        Log.d("FaceLiveDetectSDK100", "停止缓存" + stopCache);
        LiveDetectSession.stopCache = stopCache;
    }

    private int retryTotal = 0;

    /**
     * Frame Process Thread
     */
    class FrameProcessor extends Thread {
        /**
         * Mode 1 fills face rectangles, mode 2 fills liveness status, and mode 0 would take both
         * branches; processFrame only assigns 1 and 2.
         */
        private int mode = 0;
        private byte[] frameData = null;
        /**
         * liveDetectProcess reads and overwrites this array. With three header ints and six ints
         * per face, it holds records for at most five faces.
         */
        int[] faceInfo = new int[34];
        private final String tag = "FaceLiveDetectSDK38";

        @Override
        public void run() {
            int width = frameWidth;
            int height = frameHeight;

            if (frameData != null) {
                detectFrame(frameData, width, height, maxFaces, qualityOut, faceRects, facePoints);
                // Status sign in seconds, e.g. a statusSign of 3 gives 3000 ms.
                waitMillis = statusSign * 1000;
                // processFrame reports hasResult as passed; it is set once the previous status is
                // 2 or 11.
                if (2 == statusSignPrev || 11 == statusSignPrev) {
                    hasResult = true;
                }
            }
            processing = false;
        }

        int detectFrame(byte[] pData, int width, int height, int maxRects, int[] qualityOut,
                               FaceDetect.FaceRect[] faceRects, PointF[] facePoints) {
            int[] posInfo = new int[4];
            int ret;
            faceInfo[0] = mode;
            // faceInfo[1] is 3 while the movement is NodHead (ordinal 2) and caching is not
            // stopped, otherwise 1.
            if (movement.ordinal() == 2 && !stopCache) {
                faceInfo[1] = 3;
                Log.d("FaceLiveDetectSDK100", "开始保存save=" + saveFlag);
                Log.d(tagSdk400, "开始保存save=" + saveFlag);
            } else {
                faceInfo[1] = 1;
                Log.e("FaceLiveDetectSDK100","停止保存stop="+saveFlag);
            }

            faceInfo[2] = movement.ordinal();
            ret = FaceLiveDetect.liveDetectProcess(pData, faceInfo);
            // On a non-zero return, no session field is updated by this call.
            if (ret != 0) {
                Log.d(LiveDetectSession.this.tagDefault, "JniLiveDetectProcess Error! nRet=" + ret);
                return ret;
            }

            FaceDetect.FaceQuality pQuality = new FaceDetect.FaceQuality();
            if(0 == mode || 1 == mode) {
                Log.d(LiveDetectSession.this.tagDefault,"JniLiveDetectProcesssuccess===1  nRet="+ret);
                // faceInfo[2] is the face count, and face i's six ints start at 6*i+3.
                qualityOut[0] = faceInfo[2];
				for (int i = 0; i <  qualityOut[0]; i++) {
					if (faceRects != null) {
						// x coordinates are mirrored against frameWidth, with left and right
						// swapped. With width 640 and native x values 100 (offset 3) and 300
						// (offset 5), left becomes 340 and right becomes 540.
						faceRects[i].left = frameWidth - faceInfo[6*i+5];
						faceRects[i].top = faceInfo[6*i+4];
						faceRects[i].right = frameWidth - faceInfo[6*i+3];
						faceRects[i].bottom = faceInfo[6*i+6];
                        Log.d("FaceLiveDetectSDK30","left ="+faceRects[i].left+"top="+faceRects[i].top+
                                "right="+faceRects[i].right+"bottom ="+faceRects[i].bottom);
                        posInfo[0] = faceRects[i].left;
                        posInfo[1] = faceRects[i].top;
                        posInfo[2] = faceRects[i].right;
                        posInfo[3] = faceRects[i].bottom;
					}
				}
			}
			if(0 == mode || 2 == mode) {
                Log.d(LiveDetectSession.this.tagDefault,"JniLiveDetectProcesssuccess===2  nRet="+ret);
                // faceInfo[0..2] become statusSignPrev, statusSign and resultCode, and faceInfo[3]
                // is a DetectResult ordinal.
                statusSignPrev = faceInfo[0];
                statusSign = faceInfo[1];
				resultCode = faceInfo[2];
				Log.d(tag,"nStatusSign="+statusSignPrev);

				liveResult = LiveDetect.DetectResult.values()[faceInfo[3]];
				if (lastMovement != movement.ordinal()) {
					lastMovement = movement.ordinal();
					Log.i("FaceLiveDetectSDK100", "movementType.ordinal()=" + movement.ordinal());
				}
				LiveDetect.DetectResult.BadColor.ordinal();
				// This applies only to Movement3D when the first pass gave neither Bad3DStructure
				// nor IsLive. One more pass runs with request code 6, and a decided outcome is
				// stored as "1" or "2" under szStatusSign3D.
				if (movement.ordinal() == 5 && liveResult != LiveDetect.DetectResult.Bad3DStructure
						&& liveResult != LiveDetect.DetectResult.IsLive) {

					Log.d(tagSdk32, "3DDetect2 3D校验开始");
					int count = 1;
					retryTotal++;
					for(int i=0;i<count;i++) {
						faceInfo[0] = mode;
						faceInfo[1] = 6;
						faceInfo[2] = movement.ordinal();
						ret = FaceLiveDetect.liveDetectProcess(pData,faceInfo);
						liveResult = LiveDetect.DetectResult.values()[faceInfo[3]];
						if(liveResult == LiveDetect.DetectResult.Bad3DStructure){
							Log.d(tagSdk32, "3DDetect2 3D校验异常222");
							StorageUtil.saveString(context, "szStatusSign3D","1");
							return ret;
						}else if(liveResult == LiveDetect.DetectResult.IsLive){
							Log.d(tagSdk32, "3DDetect2 3D校验通过2222");
							StorageUtil.saveString(context, "szStatusSign3D","2");
							return ret;
						}else {
							// An undecided 3D result is reported as NoError, and the thread then
							// sleeps 500 ms, which holds up the next processFrame join.
							liveResult = LiveDetect.DetectResult.NoError;
							Log.d(tagSdk32, "3DDetect2 3DDetect 3D进行中");
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								ThrowableExtension.printStackTrace(e);
							}
						}
					}
				}

			}
			return ret ;
        }

        public void setFrameData(byte[] pData, int mode) {
            frameData = pData;
            this.mode = mode;
        }
    }

    Context context;

    public int initialize(Context context, CaptureConfig captureConfig, int[] initLiveParams) {
        this.context = context;
        frameWidth = captureConfig.width;
        frameHeight = captureConfig.height;
        // One and a half bytes per pixel, e.g. 640x480 gives 460800. Of the 4 spare bytes,
        // processFrame uses the first for a frame tag.
        frameSize = frameWidth * frameHeight * 3 / 2;
        frameBufferA = new byte[frameSize + 4]; // YUV
        // data
        // plus
        // 4
        // bytes
        // buffer
        frameBufferB = new byte[frameSize + 4];

        int[] resultData = {640, 480, 80, 100};
        resultData[0] = captureConfig.width;// 相机宽度
        resultData[1] = captureConfig.height; // 相机高度
        resultData[2] = captureConfig.minFaceSize;
        resultData[3] = captureConfig.maxFaceSize;

        for (int i = 0; i < detectStates.length; i++) {
            detectStates[i] = new LiveDetect.DetectState();
        }
        // Each step returns its error code as soon as it is non-zero, so later steps run only
        // after earlier ones succeed.
        int ret = FaceLiveDetect.initLiveDetect(1, 80, resultData);
        if (ret != 0) {
            return ret;
        }
        ret = FaceLiveDetect.THIDInitLiveDetectChannel(0, resultData);// 初始化通道
        if (ret != 0) {
            return ret;
        }
        // initLiveParams[0] must be a Movement ordinal from 0 to 6, or values() indexing throws.
        movement = LiveDetect.Movement.values()[initLiveParams[0]];
        ret = FaceLiveDetect.THIDSetMethod(0, initLiveParams, initLiveParams.length);
        return ret;
    }

    public int setMovementType(int[] liveParams) {
        movement = LiveDetect.Movement.values()[liveParams[0]];
        return 0;
    }

    private FrameProcessor[] frameThreads = new FrameProcessor[2];
    private int frameIndex = 0;
    int threadCount = 0;
    boolean processing = false;

    private void waitFrameThreads() {
        for (int i = 0; i < threadCount; i++) {
            // Only running threads are joined and nulled; an interrupted join leaves the slot as
            // it was.
            if (frameThreads[i] != null && frameThreads[i].isAlive()) {
                try {
                    frameThreads[i].join();
                    frameThreads[i] = null;
                } catch (InterruptedException err) {
                    ThrowableExtension.printStackTrace(err);
                }
            }
        }
    }

    public int initSdk() {
        return FaceLiveDetect.init();
    }

    public static class CaptureConfig {
        public int width = 640;
        public int height = 480;
        public int minFaceSize = 80;
        public int maxFaceSize = 100;
    }

    public void processFrame(byte[] v, LiveResult result,
                             FaceDetect.FaceRect[] faceRects, PointF[] facePoints) {
        // The caller's arrays replace the session's own, and the threads started below fill them.
        this.faceRects = faceRects;
        this.facePoints = facePoints;
        byte[][] frameBuffers = new byte[][]{frameBufferA, frameBufferB};
        processing = true;
        ByteBuffer stream = ByteBuffer.wrap(v);
        waitFrameThreads();
        // These are the values left by the previous call's threads; on the first call they are the
        // initial field values. resultCode must be a valid DetectResult ordinal.
        result.passed = hasResult;
        result.faceCount = statusSignPrev;
        result.detectResult = LiveDetect.DetectResult.values()[resultCode];
        result.statusCode = qualityOut[0];
        result.errorCode = liveResult.ordinal();
        result.qualityCode = this.statusSign;
        result.movementCode = this.resultCode;
        Log.d(tagDefault, "waitThreadDone==Bad3DStructure" + ".ordinal()");

        // Copies frameSize bytes from v, which must hold at least that many, then writes
        // frameIndex mod 100 into the spare byte.
        stream.get(frameBuffers[frameIndex % 2], 0, frameSize);
        frameBuffers[frameIndex % 2][frameSize] = (byte) (frameIndex % 100);
        threadCount = 2;
		// Thread 0 gets mode 1 and the buffer just filled; thread 1 gets mode 2 and the other
		// buffer, which holds the previous frame. For example, at frameIndex 3 the frame goes into
		// buffer 1, rectangles run on buffer 1 and status runs on buffer 0. At frameIndex 0 only
		// thread 0 starts.
		for (int i = 0; i <  threadCount; i++) {
			frameThreads[i] = new FrameProcessor();
			frameThreads[i].setFrameData(frameBuffers[(frameIndex + i) % 2], i + threadCount - 1);
			frameThreads[i].start();
            if (frameIndex == 0) {
                break;
            }
		}
        frameIndex++;
    }

    public static class LiveResult {
        public boolean passed;
        public int faceCount;
        public int statusCode;
        public LiveDetect.DetectResult detectResult;
        public int movementCode;
        public int errorCode;
        public int qualityCode;
    }
}
