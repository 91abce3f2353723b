package com.sytebex.chuangjieyun.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Short hints under an input field, and bottom popups over a dimmed page.
 */
public class TipUtils {
    private static final long TIP_MILLIS = 2000;

    /**
     * Shows msg in a small bubble just below the view (the field it is about) for two seconds.
     */
    public static void showTip(Activity activity, View view, String msg) {
        TextView tipView = new TextView(activity);
        tipView.setText(msg);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(13);
        int padding = DensityUtils.dip2px(activity, 8);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        tipView.setBackgroundColor(0xCC333333);
        final PopupWindow tip = new PopupWindow(tipView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.setOutsideTouchable(true);
        tip.showAsDropDown(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                tip.dismiss();
            }
        }, TIP_MILLIS);
    }

    /**
     * Shows the popup at the bottom of parent and dims the page behind it until it is dismissed.
     */
    public static void showPopup(final Activity activity, View parent, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(activity, 0.5f);
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
