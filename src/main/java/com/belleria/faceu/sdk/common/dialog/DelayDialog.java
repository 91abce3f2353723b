package com.belleria.faceu.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

/**
 * A dialog of the liveness screen that appears only after a delay, so that a quick answer never
 * flashes it, and that is tied to its activity (getOwnerActivity is set).
 */
public class DelayDialog extends Dialog {

    private final Handler handler = new Handler();
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                show();
            }
        }
    };

    public DelayDialog(Activity activity, boolean cancelable) {
        super(activity);
        setOwnerActivity(activity);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public void showDelay(int delayMillis) {
        handler.postDelayed(showRunnable, delayMillis);
    }

    /** Drops a show still pending and closes the dialog if it is shown. */
    public void dismissLoading() {
        handler.removeCallbacks(showRunnable);
        if (isShowing()) {
            dismiss();
        }
    }
}
