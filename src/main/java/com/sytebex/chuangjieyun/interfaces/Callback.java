package com.sytebex.chuangjieyun.interfaces;

/**
 * Work to run once the user has confirmed (see MyApplication.showConfirmDialog).
 */
public interface Callback {
    void call();
}
