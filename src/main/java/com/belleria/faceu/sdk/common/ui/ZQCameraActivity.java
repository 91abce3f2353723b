package com.belleria.faceu.sdk.common.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.belleria.faceu.sdk.common.ZQLog;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.model.SpecifyParms;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base of the SDK's camera screens: reads the parameters, shows the waiting view, gets the camera
 * permission and then shows the scanner; the preview is restarted on every resume.
 */
public abstract class ZQCameraActivity extends Activity {

    private static final String TAG = ZQCameraActivity.class.getSimpleName();
    private static final int REQUEST_CAMERA = 101;

    protected SpecifyParms mSpecifyParms;
    /** how the SDK session closed: 1 cancel, 2 timeout or too many errors, 3 camera error, 4 done */
    protected int closeSdkType;
    protected String closeErrorCode;
    protected boolean sendCloseCommand;
    protected String resultDetail;
    /** set while the permission request is open, so that its resume does nothing */
    protected boolean needHangResume;
    private boolean scannerShown;

    protected abstract void initData();

    protected abstract void showCameraWaitingView();

    protected abstract void showCameraScannerOverlay();

    protected abstract boolean restartPreview();

    protected abstract boolean getDebug();

    public abstract void notifyUserTimeout(boolean beforeFaceDetect, boolean beforeBlink, boolean beforeHeadPose, String fail_count);

    /** Called by the liveness services with their answer. */
    public abstract void afterLivenessService(boolean isSuccess, String errorCode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        showCameraWaitingView();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showScanner();
        } else {
            needHangResume = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void showScanner() {
        scannerShown = true;
        showCameraScannerOverlay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA)
            return;
        needHangResume = false;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showScanner();
            if (!isFinishing()) {
                restartPreview();
            }
        } else {
            closeSdkType = 3;
            closeErrorCode = "" + ErrorCode.CAMERA_ERROR.getCode();
            sendCloseCommand = true;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scannerShown && !needHangResume && !isFinishing()) {
            restartPreview();
        }
    }

    /** Writes the image in the background, only where the folder exists (debug builds make it). */
    protected void ansycSaveBitmap(final Bitmap bitmap, final String path) {
        final File file = new File(path);
        if (bitmap == null || !file.getParentFile().isDirectory())
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    ZQLog.w(TAG, e.getMessage(), e);
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (sendCloseCommand) {
            ZQLog.i(TAG, "close sdk: type=" + closeSdkType + " code=" + closeErrorCode);
        }
        super.onDestroy();
    }
}
