/*
 * The wait dialog shows a spinner and a text with its icon hidden. Callers show it through
 * showDelay and close it with dismissLoading.
 */
package com.belleria.faceu.sdk.common.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belleria.faceu.sdk.common.R;

/**
 * Shown while the liveness service is being asked.
 */
public class LivenessWaitDialog extends DelayDialog {

    public LivenessWaitDialog(Activity activity) {
        // With cancelable false, the back key cannot close it while the request is in flight.
        super(activity, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zq_dialog_liveness);
        findViewById(R.id.zq_dialog_icon).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.zq_dialog_message)).setText("正在验证，请稍候…");
    }
}
