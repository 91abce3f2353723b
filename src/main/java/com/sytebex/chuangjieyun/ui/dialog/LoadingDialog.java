/*
 * A progress dialog with an optional message. The constructor stores the text. onCreate either
 * shows it in the layout's message view or hides that view when the text is empty.
 */
package com.sytebex.chuangjieyun.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class LoadingDialog extends Dialog {
    @Bind(R.id.tv_dialog)
    TextView tvTitle;
    private String message;

    public LoadingDialog(Context context, String title) {
        super(context, R.style.MNCustomProgressDialog);
        this.message = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);

        // Outside touches are ignored, but setCancelable is left at its default, so the back key
        // can still cancel this dialog.
        setCanceledOnTouchOutside(false);

        // The message must not be null, because equals is called on it.
        if (message.equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(message);
        }
    }
}
