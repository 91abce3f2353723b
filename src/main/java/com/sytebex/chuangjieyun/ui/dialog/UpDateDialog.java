/*
 * A version-update prompt with a circular progress bar. onCreate fills the title and button
 * labels. The caller then drives the download display through updateProgress, which relabels the
 * dialog and closes it at 100. Cancel dismisses the dialog, while ok is routed to the public onOk
 * method.
 */
package com.sytebex.chuangjieyun.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.view.CircleProgressBar;

public class UpDateDialog extends Dialog{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.cpb)
    CircleProgressBar cpb;
    private final String title;
    private final String cancelText;
    private final String okText;

    public UpDateDialog(Context context, String title, String cancelText, String okText) {
        super(context, R.style.MyDialogStyleTop);
        this.title = title;
        this.cancelText = cancelText;
        this.okText = okText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The bar starts at 50 before any progress is reported.
        cpb.setProgress(50);
        tvTitle.setText(title);
        // TextUtils.isEmpty treats null like an empty string, so either value hides the cancel
        // button.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancle.setText(cancelText);
        } else {
            tvCancle.setVisibility(View.GONE);
        }
        // An empty ok label keeps the text from the layout; unlike cancel, the ok button is never
        // hidden.
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
    }

    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                onCancel();
                break;
            case R.id.tv_ok:
                onOk();
                break;
        }
    }

    public void onCancel() {
        dismiss();
    }

    public void onOk() {

    }

    /**
     * Call this only after the dialog has been shown, since the views are bound in onCreate and
     * are null before that. Being UI work, it belongs on the main thread.
     */
    public void updateProgress(int progress) {
        tvTitle.setText("新版本更新");
        tvOk.setText("正在下载中...");
        cpb.setVisibility(View.VISIBLE);
        cpb.setProgress(progress);
        // The bar is set first, so it reaches full before the dialog closes. Only the exact value
        // 100 dismisses it.
        if (progress == 100) {
            dismiss();
        }
    }

}
