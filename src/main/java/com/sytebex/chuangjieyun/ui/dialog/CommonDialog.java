/*
 * A modal two-button prompt. The constructor only stores the title and the two labels. onCreate
 * inflates the layout, binds the views, and shows or hides each part depending on whether its text
 * is empty. Either button only dismisses, through onCancel or onConfirm; both are public and
 * non-final, so a subclass can override them.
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

public class CommonDialog extends Dialog {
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

    public CommonDialog(Context context, String title, String cancelText, String confirmText) {
        super(context, R.style.MyDialogStyleTop);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_attentions);
        ButterKnife.bind(this);

        // The user can close it only through its buttons: neither a touch outside nor the back key
        // cancels it.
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
            // The divider sits between the two buttons, so it goes as soon as either button is
            // hidden. With both labels empty, no button and no divider show.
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

    @OnClick({R.id.tv_quxiao, R.id.tv_queding })
    public void onClick(View view){
        // Both buttons share this handler, and the view id decides which callback runs.
        switch(view.getId()){
            case R.id.tv_quxiao:        //取消
                onCancel();
                break;
            case R.id.tv_queding:        //确定
                onConfirm();
                break;
        }
    }

    public void onCancel() {
        dismiss();
    }

    public void onConfirm() {
        dismiss();
    }
}
