package com.belleria.faceu.sdk.common.api;

/**
 * Answer of the SDK auth, on the main thread. A granted auth carries the order id of the session.
 */
public interface SdkAuthCallback {

    void onAuthSuccess(String zqOrderId);

    void onAuthFailed(String code, String errDesp);
}
