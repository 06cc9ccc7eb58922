/*
 * Wraps the native face library with Java calls for face detection, ARGB-to-gray conversion and
 * face-quality scoring. A static initializer loads the library and sets libLoaded. The guarded
 * wrappers return -8 instead of calling native code when loading failed, and also when the native
 * call throws. detectFaces packs its arguments into an int buffer that the native side overwrites
 * with results, then unpacks the rectangles into caller-supplied FaceRect objects. checkQuality
 * fetches a raw float vector through getFaceQuality, spreads it over a FaceQuality with
 * copyQuality, and rescales the score.
 */
package com.dravelin.CTID.facedetectv1small;

import android.graphics.Rect;

/**
 * Java版人脸检测类
 */
public class FaceDetect {

    public static class FaceRect
    {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public float score = 0;
    }

    /**
     * copyQuality fills these fields by position from the native float vector; the flag fields
     * come from reading two of those floats as raw int bits.
     */
    public static class FaceQuality {
        public float pitch;
        public float yaw;
        public float roll;
        public float leftEye;
        public float rightEye;
        public float mouth;
        public float blur;
        public float score;
        public float exposure;
        public float noise;
        public byte flagLow;
        public byte flagMid;
        public short flagShort;
        public byte flagHigh;
        public float brightness;
        public float contrast;
        public float sharpness;
        public float occlusion;
        public float confidence;
        public byte flagByte;
        public int flagInt;
    }

    /**
     * Holds the input (mode, ROI, window sizes) and the output (count and per-face records) of
     * jniFaceDetect, so it is only touched inside the lock.
     */
    private int[] resultBuffer = new int[41*4];	//输出缓冲区

    private static boolean libLoaded = false;

    /**
     * The lock is static, so detectFaces calls on different instances also run one at a time.
     */
    private static Object lock = new Object();

    /**
     * 初始化函数
     * @return 错误码
     */
    public int init() {
        // -8 is the result when the library is missing or the native call threw; the catch
        // swallows the Throwable.
        int ret = -8;
        if(libLoaded) {
            try {
                ret = jniInitFaceDetect();
            } catch (Throwable err) {
            }
        }
        return ret;
    }

    /**
     * 人脸检测
     * @param mode 检测模式
     * @param data 输入图像数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param detectRoi 检测区域
     * @param minWindow 最小窗口
     * @param maxWindow 最大窗口
     * @param faces 检测结果
     * @param connt 检测到的脸数
     * @return 错误码
     */
    public int detectFaces(int mode, byte[] data, int width, int height,
                           Rect detectRoi, int minWindow, int maxWindow, FaceRect[] faces, int[] connt) {
        synchronized (lock) {
            // Input layout: [0] mode, [1] fixed 1, [2..5] ROI left/top/right/bottom (all zero when
            // detectRoi is null), [6] minWindow, [7] maxWindow.
            resultBuffer[0] = mode;
            resultBuffer[1] = 1;
            if(detectRoi != null) {
                resultBuffer[2] = detectRoi.left;
                resultBuffer[3] = detectRoi.top;
                resultBuffer[4] = detectRoi.right;
                resultBuffer[5] = detectRoi.bottom;
            } else {
                resultBuffer[2] = 0;
                resultBuffer[3] = 0;
                resultBuffer[4] = 0;
                resultBuffer[5] = 0;
            }
            resultBuffer[6] = minWindow;
            resultBuffer[7] = maxWindow;
            // connt[0] comes in as the capacity of faces and goes out as the number of faces
            // written; it is cleared first, so a failed or thrown call reports zero faces.
            int size = connt[0];
            connt[0] = 0;
            int ret;
            try {
                // If the library never loaded, this native call throws, and the catch maps that to
                // -8.
                ret = jniFaceDetect(data, resultBuffer, width, height);
            } catch (Throwable err) {
                return -8;
            }
            if(0 == ret) {
                // The native count in resultBuffer[0] is kept only if it lies in 0..size; a
                // negative or larger count leaves connt[0] at 0.
                if(resultBuffer[0]>=0 && resultBuffer[0]<=size) {
                    connt[0] = resultBuffer[0];
                }
                // 模式3时每个人脸占5个数据，否则占8个
                int unit = 8;
                int off = 2;
                if(3 == mode) {
                    unit = 5;
                    off = 1;
                }
                // Face i starts at unit*i+off. In mode 1 with i=1, left is at 10 and bottom at 13,
                // and the score at 16 is divided by 1000. In mode 3 with i=1, left is at 6 and the
                // score at 10. Other modes leave score unchanged. Every faces[i] below the count
                // must be non-null.
                for(int i=0; i<connt[0]; i++) {
                    faces[i].left = resultBuffer[unit*i+off];
                    faces[i].top = resultBuffer[unit*i+1+off];
                    faces[i].right = resultBuffer[unit*i+2+off];
                    faces[i].bottom = resultBuffer[unit*i+3+off];
                    if(3 == mode) {
                        faces[i].score = resultBuffer[unit*i+4+off] / 1000.0f;
                    }
                    if(1 == mode) {
                        faces[i].score = resultBuffer[unit*i+6+off] / 1000.0f;
                    }
                }
            }
            return ret;
        }
    }

    /**
     * ARGB图像转灰度图像
     * @return 错误码
     */
    public int convertToGray(byte[] color, byte[] gray, int width, int height) {
        int ret = -8;
        if(libLoaded) {
            try {
                ret = jniARGBtoGray(color, gray, width, height);
            } catch (Throwable err) {
            }
        }
        return ret;
    }

    /**
     * 人脸质量检测
     * @return 错误码
     */
    public int checkQuality(byte[] gray, int[] r, FaceQuality quality, int width, int height) {
        if(FaceDetect.libLoaded) {
            // Index 9 is set to 2.0 before the native call; on success copyQuality moves index 9
            // into noise.
            float[] qualityValues = new float[20];
            qualityValues[9] = 2.0f;
            int ret = getFaceQuality(gray, r, qualityValues, width, height);
            if(0 == ret) {
                copyQuality(qualityValues, quality);
            }
			/*
			 * 归一化置信度
			 */
            float confidence = (float) (1.0 / (Math.pow(3.0, 3.0 - quality.score * 2.0) + 1.0));
            quality.score = confidence;
            return ret;
        }
        return -8;

    }

    /**
     * 获取人脸质量原始数据
     * @return 错误码
     */
    public int getFaceQuality(byte[] gray, int[] rect, float[] quality, int width, int height) {
        int ret = -8;
        if(libLoaded) {
            try {
                // The face-image and final byte-array arguments are passed as null.
                ret = jniGetFaceQuality(gray, null, width, height, rect, quality, null);
            } catch (Throwable err) {
            }
        }
        return ret;
    }

    /**
     * 调用JNI接口初始化
     * @return 错误码
     */
    private native int jniInitFaceDetect();
    /**
     * 调用JNI接口检测人脸
     */
    private native int jniFaceDetect(byte[] srcImage, int[] resultFace,
                                     int imageWidth, int imageHeight);

    private native int jniARGBtoGray(byte[] pImageARGB, byte[]pImageGray,
                                     int iImageWidth, int iImageHeight);

    private native int jniGetFaceQuality(byte[]pData, byte[]pFaceImage,
                                         int iWidth, int iHeight, int[]pFaceRoi, float[]pOutInfo, byte[]BigBrightness);

    static {
        try {
            // If the load fails, the error is swallowed and libLoaded stays false.
            System.loadLibrary("FaceLiveDetect_CTID");
            libLoaded = true;
        } catch (Throwable err) {
        }
    }

    private int copyQuality(float[] qualityValues, FaceQuality quality) {
        quality.pitch = qualityValues[0];
        quality.yaw = qualityValues[1];
        quality.roll = qualityValues[2];
        quality.leftEye = qualityValues[3];
        quality.rightEye = qualityValues[4];
        quality.mouth = qualityValues[5];
        quality.blur = qualityValues[6];
        quality.score = qualityValues[7];
        quality.exposure = qualityValues[8];
        quality.noise = qualityValues[9];
        // Element 10 is read as a packed int and split into bytes from low to high. Each cast to
        // byte sign-extends, so flagShort holds only bits 16–23.
        int flag = Float.floatToIntBits(qualityValues[10]);
        quality.flagLow = (byte) (flag >> 0);
        quality.flagMid = (byte) (flag >> 8);
        quality.flagShort = (byte) (flag >> 16);
        quality.flagHigh = (byte) (flag >> 24);
        quality.brightness = qualityValues[11];
        quality.contrast = qualityValues[12];
        quality.sharpness = qualityValues[13];
        quality.occlusion = qualityValues[14];
        quality.confidence = qualityValues[15];
        flag = Float.floatToIntBits(qualityValues[16]);
        quality.flagByte = (byte) (flag >> 0);
        // The arithmetic shift keeps bits 8–31 and extends the sign bit.
        quality.flagInt = flag >> 8;
        return 0;
    }
}
