package com.belleria.faceu.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belleria.faceu.sdk.common.R;
import com.belleria.faceu.sdk.common.inf.TrackEventBean;
import com.belleria.faceu.sdk.common.inf.TrackEventList;
import com.belleria.faceu.sdk.common.ui.ZQH5Activity;

/**
 * Tells the user what is coming before the liveness run: type 2 the face actions only, type 4
 * the face actions and then the ID card, with the link to the terms. Cancelling leaves the
 * screen as its back key does.
 */
public class GuideDialog extends Dialog implements View.OnClickListener {

    public interface OnCancleLisenter {
        void cancel();

        void sure();
    }

    private final String orderId;
    private final long showTime = System.currentTimeMillis();
    private OnCancleLisenter onCancleLisenter;

    public GuideDialog(Activity activity, int type, String orderId) {
        super(activity);
        this.orderId = orderId;
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zq_dialog_guide);
        setCancelable(false);
        String steps = "1. 请在光线充足的地方进行\n2. 正对手机，保持人脸在框内\n3. 按语音提示完成动作";
        if (type == 4) {
            steps += "\n4. 人脸识别完成后拍摄身份证人像面";
        }
        ((TextView) findViewById(R.id.zq_guide_content)).setText(steps);
        // the screen hides its own terms row while the guide is shown, so the guide carries it
        findViewById(R.id.zq_guide_terms).setOnClickListener(this);
        findViewById(R.id.zq_guide_cancel).setOnClickListener(this);
        findViewById(R.id.zq_guide_sure).setOnClickListener(this);
    }

    public void setOnCancelLisenter(OnCancleLisenter onCancleLisenter) {
        this.onCancleLisenter = onCancleLisenter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zq_guide_terms) {
            getContext().startActivity(new Intent(getContext(), ZQH5Activity.class));
            return;
        }
        boolean sure = v.getId() == R.id.zq_guide_sure;
        TrackEventBean trackEventBean = TrackEventList.getInstance(orderId).getTrackEventBean();
        trackEventBean.setEvent_name("liveness_guide");
        trackEventBean.setEvent_start_time(showTime + "");
        trackEventBean.setEvent_end_time(System.currentTimeMillis() + "");
        trackEventBean.setEvent_status(sure ? "1" : "0");
        dismiss();
        if (onCancleLisenter != null) {
            if (sure) {
                onCancleLisenter.sure();
            } else {
                onCancleLisenter.cancel();
            }
        }
        if (!sure && getOwnerActivity() != null) {
            getOwnerActivity().onBackPressed();
        }
    }
}
