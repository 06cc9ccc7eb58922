// Stand-in for the CTID face SDK's native engine (FaceLiveDetect, a device/model engine): finds faces and checks the asked movement from the camera frames it is given.
package com.dravelin.CTID.FaceSDK;

import com.dravelin.CTID.facedetectv1small.LiveDetect.DetectResult;
import com.dravelin.CTID.facedetectv1small.LiveDetect.Movement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Frames are NV21 camera previews of the size given to initLiveDetect. A face is a run of columns
 * rich in skin-coloured pixels (YCbCr skin range), boxed by the rows those pixels span. Liveness
 * follows the face centre over the frames: held still, shaken sideways, nodded, turned left or
 * right as seen in the frame; the 3D check asks for the light-and-shade relief a flat picture lacks.
 *
 * liveDetectProcess(frame, info) reads info[0] = mode, info[1] = step (6 = decide the 3D check now),
 * info[2] = Movement ordinal. Mode 1 writes info[2] = face count and, per face i, info[3+6i..6+6i] =
 * left, top, right, bottom. Mode 2 writes info[0] = index of the session's result prompt, info[1] =
 * seconds to wait (0), info[2] and info[3] = DetectResult ordinal.
 */
public class FaceLiveDetect {
    private static final int PROMPT_CLOSER = 0;
    private static final int PROMPT_FARTHER = 1;
    private static final int PROMPT_PASSED = 2;
    private static final int PROMPT_NO_FACE = 5;
    private static final int PROMPT_NOD = 7;
    private static final int PROMPT_MANY_FACES = 8;
    private static final int PROMPT_SHAKE = 9;
    private static final int PROMPT_LOOK = 10;
    private static final int PROMPT_3D_PASSED = 11;
    private static final int PROMPT_3D_FAILED = 12;
    private static final int MAX_FACES = 5;
    private static final int STILL_FRAMES = 5;
    private static final int RELIEF_FRAMES = 3;
    /** Luma spread (standard deviation) inside the face box below which it is taken as flat. */
    private static final double MIN_RELIEF = 18;

    private static int channelCount;
    private static boolean channelReady;
    private static int width;
    private static int height;
    private static int minFaceSize;
    private static int movement = -1;
    private static boolean passed;
    private static boolean failed;
    private static float startX;
    private static float lastX;
    private static float lastY;
    private static float minX;
    private static float maxX;
    private static float minY;
    private static float maxY;
    private static int stillCount;
    private static int faceFrames;
    private static double reliefSum;

    private static class Face {
        int left;
        int top;
        int right;
        int bottom;
        double relief;
    }

    public static synchronized int init() {
        return 0;
    }

    /** config = {frame width, frame height, smallest face width in pixels, largest face size}. */
    public static synchronized int initLiveDetect(int channels, int threshold, int[] config) {
        if (channels < 1 || config.length < 3 || config[0] <= 0 || config[1] <= 0) {
            return -1;
        }
        channelCount = channels;
        width = config[0];
        height = config[1];
        minFaceSize = config[2];
        channelReady = false;
        return 0;
    }

    public static synchronized int THIDInitLiveDetectChannel(int channel, int[] config) {
        if (channel < 0 || channel >= channelCount) {
            return -1;
        }
        channelReady = true;
        return 0;
    }

    /** params[0] is the Movement to check; a new one starts the check over. */
    public static synchronized int THIDSetMethod(int channel, int[] params, int length) {
        if (!channelReady || channel < 0 || channel >= channelCount || length < 1) {
            return -1;
        }
        track(params[0]);
        return 0;
    }

    public static synchronized int liveDetectProcess(byte[] frame, int[] info) {
        if (!channelReady || frame == null || frame.length < width * height * 3 / 2) {
            return -1;
        }
        int mode = info[0];
        List<Face> faces = findFaces(frame);
        if (mode == 1) {
            int count = Math.min(faces.size(), MAX_FACES);
            info[2] = count;
            for (int i = 0; i < count && 8 + 6 * i < info.length; i++) {
                Face f = faces.get(i);
                info[3 + 6 * i] = f.left;
                info[4 + 6 * i] = f.top;
                info[5 + 6 * i] = f.right;
                info[6 + 6 * i] = f.bottom;
                info[7 + 6 * i] = 0;
                info[8 + 6 * i] = 0;
            }
            return 0;
        }
        if (mode == 2) {
            if (info[2] != movement) {
                track(info[2]);
            }
            int[] answer = judge(faces, info[1] == 6);
            info[0] = answer[0];
            info[1] = 0;
            info[2] = answer[1];
            info[3] = answer[1];
            return 0;
        }
        return -1;
    }

    private static void track(int newMovement) {
        movement = newMovement;
        passed = false;
        failed = false;
        stillCount = 0;
        faceFrames = 0;
        reliefSum = 0;
    }

    /** Returns {prompt index, DetectResult ordinal} for this frame of the current movement. */
    private static int[] judge(List<Face> faces, boolean decide3d) {
        boolean check3d = movement == Movement.Movement3D.ordinal();
        if (passed) {
            return new int[]{check3d ? PROMPT_3D_PASSED : PROMPT_PASSED, DetectResult.IsLive.ordinal()};
        }
        if (failed) {
            return new int[]{PROMPT_3D_FAILED, DetectResult.Bad3DStructure.ordinal()};
        }
        if (faces.isEmpty()) {
            stillCount = 0;
            return new int[]{PROMPT_NO_FACE, DetectResult.NoFace.ordinal()};
        }
        if (faces.size() > 1) {
            stillCount = 0;
            return new int[]{PROMPT_MANY_FACES, DetectResult.NotSingleFace.ordinal()};
        }
        Face face = faces.get(0);
        int faceWidth = face.right - face.left;
        int faceHeight = face.bottom - face.top;
        if (faceWidth < minFaceSize) {
            return new int[]{PROMPT_CLOSER, DetectResult.MoveCloser.ordinal()};
        }
        if (face.left <= 0 && face.right >= width - 1 || faceHeight >= height * 95 / 100) {
            return new int[]{PROMPT_FARTHER, DetectResult.MoveFarther.ordinal()};
        }
        float x = (face.left + face.right) / 2f;
        float y = (face.top + face.bottom) / 2f;
        if (faceFrames == 0) {
            startX = minX = maxX = x;
            minY = maxY = y;
        } else {
            stillCount = Math.abs(x - lastX) < faceWidth * 0.03f && Math.abs(y - lastY) < faceHeight * 0.03f
                    ? stillCount + 1 : 0;
        }
        faceFrames++;
        lastX = x;
        lastY = y;
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
        reliefSum += face.relief;

        int pending = PROMPT_LOOK;
        if (movement == Movement.KeepStill.ordinal()) {
            passed = stillCount >= STILL_FRAMES;
        } else if (movement == Movement.ShakeHead.ordinal()) {
            passed = maxX - minX >= faceWidth * 0.25f;
            pending = PROMPT_SHAKE;
        } else if (movement == Movement.NodHead.ordinal()) {
            passed = maxY - minY >= faceHeight * 0.15f;
            pending = PROMPT_NOD;
        } else if (movement == Movement.LeftShakeHead.ordinal()) {
            passed = startX - x >= faceWidth * 0.2f;
            pending = PROMPT_SHAKE;
        } else if (movement == Movement.RightShakeHead.ordinal()) {
            passed = x - startX >= faceWidth * 0.2f;
            pending = PROMPT_SHAKE;
        } else if (check3d && (decide3d || faceFrames >= RELIEF_FRAMES)) {
            passed = reliefSum / faceFrames >= MIN_RELIEF;
            failed = !passed;
            return judge(faces, false);
        }
        if (passed) {
            return judge(faces, false);
        }
        return new int[]{pending, DetectResult.NoError.ordinal()};
    }

    /** Faces found in an NV21 frame, in coordinates of the frame, largest first. */
    private static List<Face> findFaces(byte[] frame) {
        int step = Math.max(2, width / 80) & ~1;
        int cols = width / step;
        int rows = height / step;
        boolean[][] skin = new boolean[rows][cols];
        int[] colCount = new int[cols];
        int total = 0;
        for (int r = 0; r < rows; r++) {
            int y = r * step;
            for (int c = 0; c < cols; c++) {
                int x = c * step;
                int luma = frame[y * width + x] & 0xff;
                int chroma = width * height + (y / 2) * width + (x & ~1);
                int v = frame[chroma] & 0xff;
                int u = frame[chroma + 1] & 0xff;
                if (luma > 40 && v >= 133 && v <= 173 && u >= 77 && u <= 127) {
                    skin[r][c] = true;
                    colCount[c]++;
                    total++;
                }
            }
        }
        List<Face> faces = new ArrayList<>();
        if (total < rows * cols * 3 / 1000) {
            return faces;
        }
        // Columns holding a fair share of skin form runs; each run with enough skin is one face.
        int minColumn = Math.max(2, rows / 20);
        int c = 0;
        while (c < cols) {
            if (colCount[c] < minColumn) {
                c++;
                continue;
            }
            int start = c;
            int mass = 0;
            while (c < cols && colCount[c] >= minColumn) {
                mass += colCount[c++];
            }
            if (mass * 5 < total) {
                continue;
            }
            int top = -1;
            int bottom = -1;
            for (int r = 0; r < rows; r++) {
                int n = 0;
                for (int k = start; k < c; k++) {
                    if (skin[r][k]) {
                        n++;
                    }
                }
                if (n * 4 >= c - start) {
                    if (top < 0) {
                        top = r;
                    }
                    bottom = r;
                }
            }
            if (top < 0) {
                continue;
            }
            Face face = new Face();
            face.left = start * step;
            face.right = Math.min(width - 1, c * step);
            face.top = top * step;
            face.bottom = Math.min(height - 1, (bottom + 1) * step);
            face.relief = lumaSpread(frame, face, step);
            faces.add(face);
        }
        Collections.sort(faces, (a, b) -> (b.right - b.left) * (b.bottom - b.top) - (a.right - a.left) * (a.bottom - a.top));
        return faces;
    }

    private static double lumaSpread(byte[] frame, Face face, int step) {
        double sum = 0;
        double squares = 0;
        int n = 0;
        for (int y = face.top; y < face.bottom; y += step) {
            for (int x = face.left; x < face.right; x += step) {
                int luma = frame[y * width + x] & 0xff;
                sum += luma;
                squares += luma * luma;
                n++;
            }
        }
        if (n == 0) {
            return 0;
        }
        double mean = sum / n;
        return Math.sqrt(Math.max(0, squares / n - mean * mean));
    }
}
