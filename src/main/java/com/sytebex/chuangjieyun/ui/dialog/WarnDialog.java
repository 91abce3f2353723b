/*
 * A two-button warning prompt built like CommonDialog but from the dialog_attention layout. Empty
 * texts hide the matching view. Here the confirm button does not dismiss; it turns into a status
 * label showing download text and stops taking clicks. showLoadingText and setConfirmText let the
 * caller change that label afterwards.
 */
package com.sytebex.chuangjieyun.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;

public class WarnDialog extends Dialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;
    @Bind(R.id.tv_queding)
    TextView tvQueding;
    /**
     * None of the three texts may be null, because onCreate calls isEmpty on each one.
     */
    private final String title;
    private final String cancelText;
    private final String confirmText;

    public WarnDialog(Context context, String title, String cancelText, String confirmText) {
        super(context, R.style.MyDialogStyleTop);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_attention);
        ButterKnife.bind(this);

        // Neither outside touches nor the back key close the dialog. Since confirm does not
        // dismiss either, the cancel button or a dismiss call from code is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        if (!title.isEmpty()) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        if (!confirmText.isEmpty()) {
            tvQueding.setText(confirmText);
        } else {
            // The divider separates the buttons, so it is hidden when either button is hidden.
            line.setVisibility(View.GONE);
            tvQueding.setVisibility(View.GONE);
        }

        if (!cancelText.isEmpty()) {
            tvQuxiao.setText(cancelText);
        } else {
            line.setVisibility(View.GONE);
            tvQuxiao.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_quxiao, R.id.tv_queding})
    public void onClick(View view) {
        // Cancel closes the dialog, while confirm only switches the button into its downloading
        // state.
        switch (view.getId()) {
            case R.id.tv_quxiao:        //取消
                onCancel();
                break;
            case R.id.tv_queding:        //确定
                showDownloading();
                break;
        }
    }

    public void onCancel() {
        dismiss();
    }

    public void showDownloading() {
        tvQueding.setText("正在下载中...");
        // After this, taps on the button no longer reach onClick. Nothing in this class makes it
        // clickable again.
        tvQueding.setClickable(false);
    }

    /**
     * Like showDownloading but with caller-supplied text. It must run after the dialog has been
     * shown, because tvQueding is bound in onCreate.
     */
    public void showLoadingText(String text) {
        tvQueding.setText(text);
        tvQueding.setClickable(false);
    }

    /**
     * Changes only the label and leaves clickability as it is, so after showDownloading the button
     * stays disabled.
     */
    public void setConfirmText(String text) {
        tvQueding.setText(text);
    }
}
