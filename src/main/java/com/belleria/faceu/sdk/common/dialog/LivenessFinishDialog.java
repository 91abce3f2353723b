package com.belleria.faceu.sdk.common.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belleria.faceu.sdk.common.R;

/**
 * Shown when the liveness part is done and the flow moves on to the ID card.
 */
public class LivenessFinishDialog extends DelayDialog {

    public LivenessFinishDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zq_dialog_liveness);
        findViewById(R.id.zq_dialog_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.zq_dialog_message)).setText("人脸识别完成，请准备拍摄身份证");
    }
}
