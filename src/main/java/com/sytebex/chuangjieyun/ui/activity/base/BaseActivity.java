package com.sytebex.chuangjieyun.ui.activity.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.sytebex.chuangjieyun.ui.dialog.LoadingDialog;
import com.sytebex.chuangjieyun.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: one loading dialog (showLoading / dismissLoading, also called
 * under the other names below) and runtime permissions that end in onPermissionGranted.
 */
public class BaseActivity extends FragmentActivity {
    private LoadingDialog loadingDialog;

    public void showLoading(String progressText) {
        // One dialog is kept per activity, as in BaseFragment; a later text is ignored.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, progressText);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(String progressText) {
        showLoading(progressText);
    }

    public void showProgress(String progressText) {
        showLoading(progressText);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    public void dismissProgress() {
        dismissLoading();
    }

    /**
     * A request failed: the loading dialog goes (BaseRequest has already told the user).
     */
    public void dismissLoadingOnError() {
        dismissLoading();
    }

    public void showLoadError() {
        dismissLoading();
    }

    /**
     * Puts the activity on ActivityStack (the app's list of open screens).
     */
    public void addActivity(Activity activity) {
        ActivityStack.getInstance().addActivity(activity);
    }

    public void setupActivity(Activity activity) {
        addActivity(activity);
    }

    /**
     * Calls onPermissionGranted(requestCode) at once when all permissions are held, else after
     * the user has granted all of them.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionGranted(requestCode);
    }

    public void onPermissionGranted(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
