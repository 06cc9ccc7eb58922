// Stand-in for the CTID face SDK's native engine (FaceLiveDetect, a device/model engine): finds faces and checks the asked movement from the camera frames it is given.
package com.dravelin.CTID.FaceSDK;

import com.dravelin.CTID.facedetectv1small.LiveDetect.DetectResult;
import com.dravelin.CTID.facedetectv1small.LiveDetect.Movement;

import java.util.Arrays;

/**
 * Frames are NV21 previews of the size given to initLiveDetect; only the luma plane is read. A
 * frame whose luma bytes are all nearly equal is blank and holds no face; any other frame holds one
 * face, the whole frame. Keeping still passes when the frame equals the previous one, any other
 * movement when it differs; the 3D check passes a frame with variation and fails a blank one.
 *
 * liveDetectProcess(frame, info) reads info[0] = mode and info[2] = Movement ordinal. Mode 1 writes
 * info[2] = face count and info[3..6] = left, top, right, bottom. Mode 2 writes info[0] = index of
 * the session's result prompt, info[1] = seconds to wait (0), info[2] and info[3] = DetectResult
 * ordinal.
 */
public class FaceLiveDetect {
    /** Luma difference up to which two bytes count as equal. */
    private static final int TOLERANCE = 16;

    private static int width;
    private static int height;
    /** Luma plane of the frame mode 2 saw last; mode 2 gets the frames in order. */
    private static byte[] previous;

    public static synchronized int init() {
        return 0;
    }

    /** config = {frame width, frame height, smallest face size, largest face size}. */
    public static synchronized int initLiveDetect(int channels, int threshold, int[] config) {
        width = config[0];
        height = config[1];
        previous = null;
        return channels > 0 && width > 0 && height > 0 ? 0 : -1;
    }

    public static synchronized int THIDInitLiveDetectChannel(int channel, int[] config) {
        return 0;
    }

    public static synchronized int THIDSetMethod(int channel, int[] params, int length) {
        return 0;
    }

    public static synchronized int liveDetectProcess(byte[] frame, int[] info) {
        int size = width * height;
        if (size == 0 || frame == null || frame.length < size * 3 / 2 || info[0] < 1 || info[0] > 2) {
            return -1;
        }
        int min = 255;
        int max = 0;
        int changes = 0;
        for (int i = 0; i < size; i++) {
            int luma = frame[i] & 0xff;
            min = Math.min(min, luma);
            max = Math.max(max, luma);
            if (previous != null && Math.abs(luma - (previous[i] & 0xff)) > TOLERANCE) {
                changes++;
            }
        }
        boolean face = max - min > TOLERANCE;
        if (info[0] == 1) {
            int[] box = face ? new int[]{1, 0, 0, width - 1, height - 1} : new int[]{0, 0, 0, 0, 0};
            System.arraycopy(box, 0, info, 2, box.length);
            return 0;
        }
        // Changed when more than 1 in 100 luma bytes moved past the tolerance.
        boolean changed = changes * 100 > size;
        boolean passed = previous != null && (info[2] == Movement.KeepStill.ordinal() ? !changed : changed);
        previous = Arrays.copyOf(frame, size);
        DetectResult result;
        if (info[2] == Movement.Movement3D.ordinal()) {
            result = face ? DetectResult.IsLive : DetectResult.Bad3DStructure;
            info[0] = face ? 11 : 12;
        } else if (!face) {
            result = DetectResult.NoFace;
            info[0] = 5;
        } else {
            result = passed ? DetectResult.IsLive : DetectResult.NoError;
            info[0] = passed ? 2 : info[2] == Movement.NodHead.ordinal() ? 7 : 10;
        }
        info[1] = 0;
        info[2] = result.ordinal();
        info[3] = result.ordinal();
        return 0;
    }
}
