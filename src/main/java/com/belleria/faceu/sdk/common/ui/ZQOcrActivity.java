/*
 * The ID-card screen of the auth flow. The base class reads the parameters, shows the waiting view
 * and gets permission; showCameraScannerOverlay then opens the camera, and each resume restarts
 * the preview, which only keeps the latest frame. Tapping take stops the preview, turns that frame
 * into a bitmap and sends it to OcrService, and afterOcr either allows another try, opens the
 * liveness screen, or starts the final FaceidLivenessService call. onDestroy tells the app how the
 * screen closed unless finished says that is already done.
 */
package com.belleria.faceu.sdk.common.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belleria.faceu.sdk.common.BitmapInstance;
import com.belleria.faceu.sdk.common.R;
import com.belleria.faceu.sdk.common.ZQLog;
import com.belleria.faceu.sdk.common.api.LivenessRequest;
import com.belleria.faceu.sdk.common.dialog.LivenessWaitDialog;
import com.belleria.faceu.sdk.common.inf.CommonEngine;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.inf.LivenessCompareInfo;
import com.belleria.faceu.sdk.common.model.SpecifyParms;
import com.belleria.faceu.sdk.common.service.FaceidLivenessService;
import com.belleria.faceu.sdk.common.service.OcrService;
import com.belleria.faceu.sdk.common.tool.AppUtils;
import com.belleria.faceu.sdk.common.tool.ImageUtil;
import com.belleria.faceu.sdk.common.view.Preview;

/**
 * The ID card step of the auth flow: photographs the card's portrait side with the back camera
 * and has the vendor read it. When OCR comes first the liveness screen follows; otherwise the
 * liveness run is already done and this screen makes the last call, the face comparison with
 * the card holder.
 */
public class ZQOcrActivity extends ZQCameraActivity implements View.OnClickListener, Camera.PreviewCallback {

    private static final String TAG = ZQOcrActivity.class.getSimpleName();

    private Camera camera;
    private int frameWidth;
    private int frameHeight;
    private byte[] lastFrame;
    private Preview mPreview;
    private TextView tipView;
    private LivenessWaitDialog waitDialog;
    /**
     * Set from the take tap until the OCR failure path clears it; it blocks a second take and
     * keeps restartPreview, including the one from onResume, from running meanwhile.
     */
    private boolean busy;
    /** the app has been told the outcome, or the liveness screen took over */
    private boolean finished;
    /**
     * Sent by onDestroy when nothing more specific happened; camera errors, timeouts and back
     * presses replace it.
     */
    private ErrorCode closeCode = ErrorCode.PRO_ERROR;

    @Override
    protected void initData() {
        // The intent must carry extras with "specify_parms", since getExtras is used without a
        // null check.
        mSpecifyParms = (SpecifyParms) getIntent().getExtras().getSerializable("specify_parms");
    }

    @Override
    protected void showCameraWaitingView() {
        setContentView(R.layout.ac_zq_face_permission_liveness);
    }

    @Override
    protected void showCameraScannerOverlay() {
        try {
            int cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                // Starts with camera 0 and moves to each back-facing camera, so it ends on the
                // last back camera, or camera 0 if none faces back. For example, [front, back]
                // gives 1. With no cameras, open(-1) throws and the catch below closes the screen.
                if (cameraId < 0 || info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                }
            }
            camera = Camera.open(cameraId);
            // The default preview size is kept, and the frame length check and the bitmap
            // conversion use it.
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            // Matches the 90-degree rotation used when the frame becomes the card bitmap.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            closeCode = ErrorCode.CAMERA_ERROR;
            closeSdkType = 3;
            closeErrorCode = "" + ErrorCode.CAMERA_ERROR.getCode();
            sendCloseCommand = true;
            // Returning here leaves the scanner layout unset.
            finish();
            return;
        }
        setContentView(R.layout.ac_zq_ocr);
        mPreview = findViewById(R.id.zq_ocr_preview);
        mPreview.setFitType(0);
        tipView = findViewById(R.id.zq_ocr_tip);
        findViewById(R.id.zq_ocr_take).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected boolean restartPreview() {
        // Called by the base class on resume and after the permission is granted; it returns false
        // without a camera or while OCR is running.
        if (camera == null || busy)
            return false;
        try {
            camera.setPreviewDisplay(mPreview.getSurfaceHolder());
        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            return false;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        return true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Only a reference to the newest frame is kept; older frames are dropped.
        lastFrame = data;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (v.getId() == R.id.zq_ocr_take) {
            if (busy)
                return;
            // Needs a full NV21 frame of width*height*3/2 bytes, for example 1382400 at 1280x720.
            if (lastFrame == null || lastFrame.length < frameWidth * frameHeight * 3 / 2) {
                tipView.setText("请将身份证人像面放入框内");
                return;
            }
            busy = true;
            // Stopping first means lastFrame no longer changes while it is converted.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            Bitmap card = ImageUtil.nv21ToBitmap(lastFrame, frameWidth, frameHeight, 90);
            waitDialog = new LivenessWaitDialog(this);
            waitDialog.showDelay(500);
            new OcrService(CommonEngine.getRunEnv(), mSpecifyParms.getAppKey(), mSpecifyParms.getSecretKey(),
                    mSpecifyParms.getZqOrderId(), card).invokeOcrAsyncTask(new OcrService.OcrCallback() {
                @Override
                public void onOcrResult(boolean isSuccess, String code, String message, String name, String idNumber) {
                    afterOcr(isSuccess, message, name, idNumber);
                }
            });
        }
    }

    private void afterOcr(boolean isSuccess, String message, String name, String idNumber) {
        // The answer is ignored when the screen is already closing, for example after back was
        // pressed during the request.
        if (isFinishing())
            return;
        // On failure the dialog is dismissed, busy is cleared and the preview restarts, so the
        // user can take the photo again.
        if (!isSuccess) {
            waitDialog.dismissLoading();
            busy = false;
            tipView.setText("识别失败，请重新拍摄：" + message);
            restartPreview();
            return;
        }
        tipView.setText("姓名：" + name + "\n身份证号：" + idNumber);
        // When OCR comes first, finished is set so onDestroy does not report to the app; the
        // liveness screen takes over with the same parameters.
        if (mSpecifyParms.isOcr_first()) {
            waitDialog.dismissLoading();
            finished = true;
            Intent intent = new Intent(this, ZQFaceLivenessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("specify_parms", mSpecifyParms);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }
        // Uses the liveness and action images stored under this order id by the liveness run, and
        // marks the request as the last step.
        BitmapInstance images = BitmapInstance.getInstance(mSpecifyParms.getZqOrderId());
        LivenessRequest request = new LivenessRequest();
        request.setLastStep(true);
        request.setCommands("liveness,liveness_detect,face_compare");
        request.setLivenessImage(images.getLivenessBitmap());
        request.setActionImage(images.getActionsBitmap());
        request.setOrderId(mSpecifyParms.getZqOrderId());
        // The service constructor throws when the liveness image is missing. The message then
        // becomes resultDetail, and onDestroy reports it with closeCode.
        try {
            new FaceidLivenessService(CommonEngine.zqEngineCallback, CommonEngine.getRunEnv(), mSpecifyParms.getAppKey(),
                    mSpecifyParms.getSecretKey(), mSpecifyParms.getZqOrderId(), request).invokeLivenessAsyncTask(this);
        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            resultDetail = e.getMessage();
            finish();
        }
    }

    @Override
    public void afterLivenessService(boolean isSuccess, String errorCode) {
        // the service has told the app already
        finished = true;
        finish();
    }

    @Override
    protected boolean getDebug() {
        // Debug mode depends only on the package name prefix.
        return AppUtils.getPackageName(this).startsWith("com.belleria.faceu.debug");
    }

    @Override
    public void notifyUserTimeout(boolean beforeFaceDetect, boolean beforeBlink, boolean beforeHeadPose, String fail_count) {
        // A user timeout closes this screen with USER_TIMEOUT and close type 2.
        closeCode = ErrorCode.USER_TIMEOUT;
        closeSdkType = 2;
        closeErrorCode = "" + ErrorCode.USER_TIMEOUT.getCode();
        sendCloseCommand = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back, from the hardware key or the ll_back view, closes with USER_CANCEL and close type
        // 1.
        closeCode = ErrorCode.USER_CANCEL;
        closeSdkType = 1;
        closeErrorCode = "" + ErrorCode.USER_CANCEL.getCode();
        sendCloseCommand = true;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before stopping; the base class's onResume starts the preview
        // again.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it does not stay open after the activity is gone.
        if (waitDialog != null) {
            waitDialog.dismissLoading();
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Reports to the app only if no earlier step did. Close type 0 becomes 4, the detail is
        // resultDetail when set, and an empty compare info is sent.
        if (!finished) {
            if (closeSdkType == 0) {
                closeSdkType = 4;
            }
            sendCloseCommand = true;
            // An exception from the app's callback is logged so that super.onDestroy still runs.
            try {
                CommonEngine.zqEngineCallback.notifyLivenessCompareResult(closeCode.getCode(), closeCode.getErrorDesp(),
                        resultDetail != null ? resultDetail : closeCode.getErrorDetail(), mSpecifyParms.getZqOrderId(), new LivenessCompareInfo());
            } catch (Exception e) {
                ZQLog.w(TAG, e.getMessage(), e);
            }
        }
        super.onDestroy();
    }
}
