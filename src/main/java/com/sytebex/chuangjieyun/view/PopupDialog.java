package com.sytebex.chuangjieyun.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A centred dialog around the given content view; its width is ratio times the screen width.
 */
public class PopupDialog extends Dialog {
    private final Activity activity;
    private float ratio = 0.8f;

    public PopupDialog(Activity activity, View contentView) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Sizes and centres the window. show() does it too, so calling it first is optional.
     */
    public void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * ratio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        initWindow();
        super.show();
    }
}
