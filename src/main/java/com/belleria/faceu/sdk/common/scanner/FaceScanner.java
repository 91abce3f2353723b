/*
 * Runs the liveness check on the front camera's preview frames. prepareScanner opens the camera
 * and the face engine, resumeScanning hooks onPreviewFrame into the preview, and start() picks the
 * actions and opens the first. From then on, each frame's detected action is compared with the
 * current Pose, and the result either advances to the next action or sends every action back to
 * the first. The flags started, waiting and done gate both frame handling and the delayed
 * runnables on the main-looper handler. endScanning stops everything and releases the camera and
 * engine.
 */
package com.belleria.faceu.sdk.common.scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.belleria.faceu.sdk.common.ZQLog;
import com.belleria.faceu.sdk.common.model.FaceInfo;
import com.belleria.faceu.sdk.common.model.LivenessParam;
import com.belleria.faceu.sdk.common.model.Pose;
import com.belleria.faceu.sdk.common.tool.ImageUtil;
import com.belleria.faceu.sdk.common.ui.ZQCameraActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Runs the liveness actions on the front camera's frames. Each frame goes to the face engine;
 * once start() is called the scanner asks for the configured number of actions, drawn in random
 * order from the specified ones, and reports its state through typeChanged:
 * an action (0 blink, 1 smile, 2 turn left, 3 turn right, 6 shake), 98 no face, 97 wrong action,
 * 94 action timeout (both start the actions over), -2 one action passed, -1 all passed.
 */
public class FaceScanner implements Camera.PreviewCallback {

    private static final String TAG = FaceScanner.class.getSimpleName();

    public static final int TYPE_BLINK = 0;
    public static final int TYPE_SMILE = 1;
    public static final int TYPE_TURN_LEFT = 2;
    public static final int TYPE_TURN_RIGHT = 3;
    public static final int TYPE_SHAKE = 6;
    public static final List<Integer> ACTIONS = Arrays.asList(TYPE_BLINK, TYPE_SMILE, TYPE_TURN_LEFT, TYPE_TURN_RIGHT, TYPE_SHAKE);
    /** before start() */
    public static final int TYPE_WAIT = 99;
    public static final int TYPE_NO_FACE = 98;
    public static final int TYPE_ACTION_ERROR = 97;
    public static final int TYPE_ACTION_TIMEOUT = 94;
    public static final int TYPE_ACTION_PASS = -2;
    public static final int TYPE_ALL_PASS = -1;

    /**
     * All delays are in milliseconds, as Handler.postDelayed expects. ACTION_TIMEOUT is re-armed
     * for every action and on every resume. USER_TIMEOUT covers the whole run from start() and is
     * not paused by pauseScanning.
     */
    static final long ACTION_TIMEOUT = 10000;
    static final long USER_TIMEOUT = 60000;
    static final long NEXT_ACTION_DELAY = 1000;
    static final long RESTART_DELAY = 2000;

    /**
     * typeChanged receives the scanner's own poses list, not a copy, so it reflects later success
     * changes too.
     */
    public interface FaceScannerCallBack {
        void detSuccess(boolean visible, FaceInfo info);

        void typeChanged(int type, ArrayList<Pose> poses);

        void postImage(Bitmap bitmap);

        void postActionImage(Bitmap[] bitmaps);
    }

    private final Activity activity;
    private final int frameOrientation;
    private final LivenessParam param;
    /**
     * Bound to the main looper, so every timer, the next-action step and the restart run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private FaceScannerCallBack callBack;
    private Camera camera;
    private FaceEngine faceEngine;
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;
    private long lastFrameTime;

    private int type = TYPE_WAIT;
    /**
     * One Pose per requested action, in the order they are asked; start() refills it.
     */
    private final ArrayList<Pose> poses = new ArrayList<>();
    /**
     * Parallel to poses and sized by start(); slots are filled only when the parameters ask for
     * action images.
     */
    private Bitmap[] actionImages;
    private int actionIndex;
    private boolean started;
    /** between two actions, or after an error until the restart */
    private boolean waiting;
    /**
     * Set on all pass, on user timeout or by endScanning; after that, frames and pending restarts
     * do nothing.
     */
    private boolean done;
    /**
     * Only frames after start() count, so a face seen while waiting for start() leaves this false.
     */
    private boolean faceSeen;
    /**
     * Counts failed rounds, meaning wrong actions plus action timeouts; it is reported as text on
     * user timeout.
     */
    private int failCount;
    private byte[] lastFaceFrame;
    /**
     * Copied from lastFaceFrame in start(); it stays null if no face had been seen by then.
     */
    private byte[] positiveFrame;

    /**
     * actionFailed ignores this when the scanner is not started, is between actions, or is done.
     */
    private final Runnable actionTimeout = new Runnable() {
        @Override
        public void run() {
            actionFailed(TYPE_ACTION_TIMEOUT);
        }
    };

    private final Runnable userTimeout = new Runnable() {
        @Override
        public void run() {
            // Runs at most once. Removing every callback also drops a pending next action, restart
            // or action timer.
            if (done)
                return;
            done = true;
            handler.removeCallbacksAndMessages(null);
            // The flags report no face since start, blink not passed, and none of turn left, turn
            // right or shake passed. actionFailed clears all successes, so they describe only the
            // current round.
            if (activity instanceof ZQCameraActivity) {
                ((ZQCameraActivity) activity).notifyUserTimeout(!faceSeen, !passed(TYPE_BLINK),
                        !(passed(TYPE_TURN_LEFT) || passed(TYPE_TURN_RIGHT) || passed(TYPE_SHAKE)), String.valueOf(failCount));
            }
        }
    };

    /**
     * @param frameOrientation 1 for a portrait screen, 0 for landscape
     */
    public FaceScanner(Activity activity, int frameOrientation, LivenessParam param) {
        this.activity = activity;
        this.frameOrientation = frameOrientation;
        this.param = param;
    }

    public void setFaceScannerCallBack(FaceScannerCallBack callBack) {
        this.callBack = callBack;
    }

    /** Opens the front camera and the face engine; throws when either is not there. */
    public void prepareScanner() {
        // The first front-facing camera wins; with none, the constructor-free check below throws
        // before Camera.open.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0)
            throw new IllegalStateException("未找到前置摄像头");
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                // Picks the size closest to 640x480 by summed width and height distance. For
                // example, 1280x720 scores 880 while 640x360 scores 120, so 640x360 is chosen; on
                // a tie the earlier size stays.
                if (Math.abs(size.width - 640) + Math.abs(size.height - 480) < Math.abs(best.width - 640) + Math.abs(best.height - 480)) {
                    best = size;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        // Read back from the camera, so the default size is used when the supported list is null
        // or empty; the frame checks and bitmaps rely on these values.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.setDisplayOrientation(frameOrientation == 1 ? 90 : 0);
        faceEngine = new FaceEngine();
        // The camera is already open here when the engine fails; endScanning releases whatever is
        // set.
        if (!faceEngine.init(activity))
            throw new IllegalStateException("人脸引擎初始化失败");
    }

    public int getType() {
        return type;
    }

    /**
     * Returns false without a camera or when the surface cannot be attached, and true at once if
     * already previewing, so the callback is never installed twice.
     */
    public boolean resumeScanning(SurfaceHolder holder) {
        if (camera == null)
            return false;
        if (previewing)
            return true;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            ZQLog.w(TAG, e.getMessage(), e);
            return false;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        previewing = true;
        // Resetting this makes the first frame after a resume report cameraTime 0 instead of the
        // paused gap.
        lastFrameTime = 0;
        // Re-arms the full action timeout that pauseScanning removed, only while an action is
        // actually being asked.
        if (started && !waiting && !done) {
            handler.postDelayed(actionTimeout, ACTION_TIMEOUT);
        }
        return true;
    }

    /** Stops handing frames to the engine; the current action's timer waits for the resume. */
    public void pauseScanning(boolean stopPreview) {
        handler.removeCallbacks(actionTimeout);
        if (camera == null || !previewing)
            return;
        camera.setPreviewCallback(null);
        // With stopPreview false the picture can stay on screen, but no frame reaches the engine.
        if (stopPreview) {
            camera.stopPreview();
        }
        previewing = false;
    }

    /** Starts the actions; the frontal image is the face frame seen at this moment. */
    public void start() {
        // A second call does nothing; this class has no way to reset started.
        if (started)
            return;
        started = true;
        positiveFrame = lastFaceFrame;
        List<Integer> actions = new ArrayList<>(param.getSpecifiedActions());
        Collections.shuffle(actions, random);
        // Clamps the count to at least 1 and at most the number of specified actions: actionNum 3
        // with two specified gives 2, and 0 gives 1. The specified list must not be empty, because
        // get(0) would then throw.
        int num = Math.max(1, Math.min(param.getActionNum(), actions.size()));
        poses.clear();
        for (int i = 0; i < num; i++) {
            poses.add(new Pose(actions.get(i)));
        }
        actionImages = new Bitmap[num];
        // Started once here and never reset by failed rounds.
        handler.postDelayed(userTimeout, USER_TIMEOUT);
        startAction(0);
    }

    public void endScanning() {
        // Setting done before removing callbacks also stops any runnable already running from
        // restarting an action.
        done = true;
        handler.removeCallbacksAndMessages(null);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
        if (faceEngine != null) {
            faceEngine.release();
            faceEngine = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Drops frames while paused or ended, and any frame shorter than a full NV21 frame of
        // width*height*3/2 bytes, for example 460800 at 640x480.
        if (!previewing || faceEngine == null || data == null || data.length < previewWidth * previewHeight * 3 / 2)
            return;
        long begin = SystemClock.uptimeMillis();
        long engineBegin = System.nanoTime();
        FaceInfo info = faceEngine.detect(data, previewWidth, previewHeight, getRotation());
        info.useTime = (System.nanoTime() - engineBegin) / 1000000f;
        // cameraTime is the gap between two frame arrivals in milliseconds.
        info.cameraTime = lastFrameTime == 0 ? 0 : begin - lastFrameTime;
        lastFrameTime = begin;
        info.frameTime = SystemClock.uptimeMillis() - begin + info.useTime;
        // detSuccess is called only when a face is found. callBack is used without a null check,
        // so it must be set before the preview starts.
        if (info.hasFace) {
            lastFaceFrame = data;
            if (started) {
                faceSeen = true;
            }
            callBack.detSuccess(true, info);
        }
        // Before start() a frame only updates lastFaceFrame and detSuccess.
        if (!started || waiting || done)
            return;
        if (!info.hasFace) {
            // Reported once per loss of the face, not on every frame; the action timer keeps
            // running meanwhile.
            if (type != TYPE_NO_FACE) {
                setType(TYPE_NO_FACE);
            }
            return;
        }
        Pose pose = poses.get(actionIndex);
        if (type == TYPE_NO_FACE) {
            // the face is back: ask for the current action again
            setType(pose.getAction());
        }
        // A negative action means nothing was recognised in this frame.
        if (info.action < 0)
            return;
        // Any other recognised action fails the whole round, not just this action.
        if (info.action != pose.getAction()) {
            actionFailed(TYPE_ACTION_ERROR);
            return;
        }
        handler.removeCallbacks(actionTimeout);
        pose.setSuccess(true);
        if (param.isSaveActionImage()) {
            actionImages[actionIndex] = toBitmap(data);
        }
        // Blocks both frame handling and actionFailed until startAction clears it.
        waiting = true;
        if (actionIndex == poses.size() - 1) {
            done = true;
            handler.removeCallbacks(userTimeout);
            // Uses the frame captured at start(), or this last frame if no face had been seen
            // before start().
            callBack.postImage(toBitmap(positiveFrame != null ? positiveFrame : data));
            if (param.isSaveActionImage()) {
                callBack.postActionImage(actionImages);
            }
            setType(TYPE_ALL_PASS);
        } else {
            setType(TYPE_ACTION_PASS);
            // startAction runs on the main handler one second later; userTimeout and endScanning
            // remove it with every other callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAction(actionIndex + 1);
                }
            }, NEXT_ACTION_DELAY);
        }
    }

    /**
     * Tells the engine which action to look for, reports the action code as the new type, and
     * restarts the action timer.
     */
    private void startAction(int index) {
        actionIndex = index;
        waiting = false;
        int action = poses.get(index).getAction();
        faceEngine.setAction(action);
        setType(action);
        handler.removeCallbacks(actionTimeout);
        handler.postDelayed(actionTimeout, ACTION_TIMEOUT);
    }

    /** A wrong action or a timeout: every action is asked again from the first. */
    private void actionFailed(int errorType) {
        // Drops a second failure in the same round, such as a timeout during the restart delay, so
        // failCount grows once per round.
        if (!started || waiting || done)
            return;
        failCount++;
        waiting = true;
        handler.removeCallbacks(actionTimeout);
        // Successes and saved images are cleared so the round starts fresh. The shuffled order is
        // kept, not shuffled again.
        for (Pose pose : poses) {
            pose.setSuccess(false);
        }
        Arrays.fill(actionImages, null);
        setType(errorType);
        // The new round starts from the first action after two seconds, unless the scanner was
        // done in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!done) {
                    startAction(0);
                }
            }
        }, RESTART_DELAY);
    }

    private void setType(int newType) {
        type = newType;
        callBack.typeChanged(newType, poses);
    }

    private boolean passed(int action) {
        for (Pose pose : poses) {
            if (pose.getAction() == action && pose.isSuccess())
                return true;
        }
        return false;
    }

    private int getRotation() {
        // Detection and the saved bitmaps use the same rotation, so images match what the engine
        // analysed.
        return frameOrientation == 1 ? 270 : 0;
    }

    private Bitmap toBitmap(byte[] nv21) {
        return ImageUtil.nv21ToBitmap(nv21, previewWidth, previewHeight, getRotation());
    }
}
