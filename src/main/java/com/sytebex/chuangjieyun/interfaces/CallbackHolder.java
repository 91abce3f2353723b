package com.sytebex.chuangjieyun.interfaces;

/**
 * Carries a Callback into MyApplication.showConfirmDialog.
 */
public class CallbackHolder {
    public Callback callback;

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
