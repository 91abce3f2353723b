/*
 * An EditText that sees the back key before the input method does. It passes itself to an optional
 * OnBackListener, then lets normal handling continue.
 */
package com.sytebex.chuangjieyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An input field that reports the back key pressed while the keyboard is up (editing ends) to
 * its OnBackListener.
 */
public class MyEditText extends EditText {
    /**
     * Null until it is set; without a listener, back keys behave as usual.
     */
    private OnBackListener backListener;

    public interface OnBackListener {
        void onBack(TextView textView);
    }

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release is reported, so one press gives one call rather than two.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backListener != null) {
            backListener.onBack(this);
        }
        // Returning super's result instead of true leaves the keyboard's own back handling in
        // place.
        return super.onKeyPreIme(keyCode, event);
    }
}
