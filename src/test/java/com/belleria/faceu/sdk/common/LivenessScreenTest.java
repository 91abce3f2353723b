/*
 * Builds ZQFaceLivenessActivity directly from SpecifyParms in its intent and drives it under
 * Robolectric, using cameras registered with ShadowCamera, preview frames pushed by hand and a
 * main looper advanced by fixed amounts of simulated time. The first test walks through the guide,
 * countdown, action prompts, finish dialog, OCR capture and the result sent to CommonEngine's
 * static callback. The second backs out after the actions and expects a cancel result and no
 * further screen. Each assertion relies on the screen's timed step having run during the idle
 * before it, so changing the screen's delays means changing these waits.
 */
package com.belleria.faceu.sdk.common;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import com.belleria.faceu.sdk.common.api.ApiClient;
import com.belleria.faceu.sdk.common.dialog.LivenessFinishDialog;
import com.belleria.faceu.sdk.common.dialog.LivenessWaitDialog;
import com.belleria.faceu.sdk.common.inf.CommonEngine;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.model.SpecifyParms;
import com.belleria.faceu.sdk.common.ui.ZQFaceLivenessActivity;
import com.belleria.faceu.sdk.common.ui.ZQH5Activity;
import com.belleria.faceu.sdk.common.ui.ZQOcrActivity;
import com.belleria.faceu.vendor.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: behind the auth check (opened as the engine opens it after a granted auth), the liveness
 * screen runs the guide, the countdown, the scanner's prompts and sounds, the finish dialog, the
 * OCR step and the service call whose result reaches the callback.
 * Backing out after the actions is reported as a cancel, and no OCR step follows.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessScreenTest {

    private VendorServer vendor;

    @Before
    public void startVendor() throws Exception {
        vendor = VendorServer.start(0);
        ApiClient.host = vendor.getUrl();
    }

    @After
    public void stopVendor() {
        vendor.stop();
    }

    @Test
    public void livenessThenOcrReportsToTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity needs the camera permission and a front camera for the face scan; the back
        // camera is the one the OCR screen opens later.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        EngineCallbackRecorder callback = new EngineCallbackRecorder();
        // The screen reports through this static field, not through an engine call, so it must be
        // set before the activity is built.
        CommonEngine.zqEngineCallback = callback;
        SpecifyParms parms = new SpecifyParms();
        parms.setZqOrderId("order-1");
        parms.setAppKey("app-key");
        parms.setSecretKey("secret");
        parms.setOcr_first(false);
        parms.setActionNum(2);
        parms.setActions(new LinkedHashSet<>(Arrays.asList(0, 2)));
        Intent intent = new Intent(app, ZQFaceLivenessActivity.class).putExtra("specify_parms", parms);
        ZQFaceLivenessActivity activity = Robolectric.buildActivity(ZQFaceLivenessActivity.class, intent).setup().get();
        // The sound pool is read out of private fields so that played sounds can be checked by
        // resource id.
        SoundPool sounds = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "soundPoolUtil"), "soundPool");

        // the guide, with the terms page
        idle(400);
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.zq_guide_terms).performClick();
        // The terms link starts the H5 screen while the guide stays up, so the guide's sure button
        // can still be clicked afterwards.
        assertEquals(ZQH5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        guide.findViewById(R.id.zq_guide_sure).performClick();
        idle(1000);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.face_mp3_start));

        // 3-2-1
        activity.findViewById(R.id.face_ar_start).performClick();
        TextView time = activity.findViewById(R.id.face_ar_time);
        // The countdown shows 3 right after the tap and steps down once per simulated second;
        // after the third second the label is hidden.
        assertEquals("3", time.getText().toString());
        idle(1000);
        assertEquals("2", time.getText().toString());
        idle(1000);
        assertEquals("1", time.getText().toString());
        idle(1000);
        assertEquals(View.GONE, time.getVisibility());

        // the scanner's prompts: an action, no face (an error), then the actions through
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mFaceScanner"), "camera");
        // A luma level of 128 gives a frame the scanner accepts as a face; the all-black frame
        // sent next raises the no-face prompt and the restart sound.
        byte[] face = frame(camera, (byte) 128);
        TextView tip = activity.findViewById(R.id.tv_error_tip);
        shadowOf(camera).invokePreviewCallback(face);
        // The actions come from a set, so the test accepts either prompt and does not depend on
        // which action is asked for first.
        assertTrue(tip.getText().toString(), Arrays.asList("眨眼睛", "左转45度").contains(tip.getText().toString()));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.face_mp3_zhayan) || shadowOf(sounds).wasResourcePlayed(R.raw.face_mp3_zuozhuantou));
        shadowOf(camera).invokePreviewCallback(frame(camera, (byte) 0));
        assertEquals("请保持人脸在人脸框内", tip.getText().toString());
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.face_mp3_restart));
        // At most 10 frames, 500ms apart, stopping once the success text shows; if it never shows,
        // the loop ends and the assertion below fails.
        for (int i = 0; i < 10 && !"验证成功".equals(tip.getText().toString()); i++) {
            shadowOf(camera).invokePreviewCallback(face);
            idle(500);
        }
        assertEquals("验证成功", tip.getText().toString());
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.face_mp3_success));

        // the finish dialog, then the OCR step
        idle(3500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LivenessFinishDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(3000);
        Intent ocrIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZQOcrActivity.class.getName(), ocrIntent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ZQOcrActivity ocr = Robolectric.buildActivity(ZQOcrActivity.class, ocrIntent).setup().get();
        Camera back = ReflectionHelpers.getField(ocr, "camera");
        // The OCR step takes a bright back-camera frame and then the take button; the wait dialog
        // stays up while the service call runs.
        shadowOf(back).invokePreviewCallback(frame(back, (byte) 200));
        ocr.findViewById(R.id.zq_ocr_take).performClick();
        idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LivenessWaitDialog);
        // The service answers off the main thread, so this loops the looper until a result
        // arrives; the result carries the order id from the parms.
        callback.waitForAnswer(callback.results);
        assertEquals(Arrays.asList(ErrorCode.SUCCESS.getCode() + ":order-1"), callback.results);
        assertTrue(ocr.isFinishing());
    }

    @Test
    public void backAfterTheActionsReportsCancelAndOpensNoOcr() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        EngineCallbackRecorder callback = new EngineCallbackRecorder();
        CommonEngine.zqEngineCallback = callback;
        SpecifyParms parms = new SpecifyParms();
        parms.setZqOrderId("order-2");
        // Without the guide, the start button works as soon as the activity is set up.
        parms.setNeedUserGuide(false);
        parms.setOcr_first(false);
        parms.setActionNum(1);
        parms.setActions(new LinkedHashSet<>(Arrays.asList(0)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZQFaceLivenessActivity.class).putExtra("specify_parms", parms);
        ActivityController<ZQFaceLivenessActivity> controller = Robolectric.buildActivity(ZQFaceLivenessActivity.class, intent).setup();
        ZQFaceLivenessActivity activity = controller.get();
        activity.findViewById(R.id.face_ar_start).performClick();
        idle(3000);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mFaceScanner"), "camera");
        TextView tip = activity.findViewById(R.id.tv_error_tip);
        for (int i = 0; i < 5 && !"验证成功".equals(tip.getText().toString()); i++) {
            idle(100);
            shadowOf(camera).invokePreviewCallback(frame(camera, (byte) 128));
        }
        assertEquals("验证成功", tip.getText().toString());

        // the finish dialog is about to show when the user taps back
        idle(3100);
        activity.findViewById(R.id.ll_back).performClick();
        idle(3000);
        // Tearing the activity down fully makes sure a late post cannot add a second result or
        // start the OCR screen before the checks.
        controller.pause().stop().destroy();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(ErrorCode.USER_CANCEL.getCode() + ":order-2"), callback.results);
    }

    /**
     * Registers a camera id and its facing with ShadowCamera so that the screens can find and open
     * it.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Builds a 4:2:0 preview frame at the camera's preview size: width*height luma bytes at the
     * given level, then half as many chroma bytes at the neutral 128. For a 640x480 preview that
     * is 307200 plus 153600, so 460800 bytes.
     */
    private static byte[] frame(Camera camera, byte luma) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, luma);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        return frame;
    }

    /**
     * Moves the main looper's clock forward by this much simulated time and runs every post that
     * falls due.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
