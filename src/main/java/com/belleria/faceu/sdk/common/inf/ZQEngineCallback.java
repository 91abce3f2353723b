package com.belleria.faceu.sdk.common.inf;

/**
 * Implemented by the integrating app. Errors found before the liveness screen opens come through
 * notifyEngineError; the outcome of the liveness screen comes through notifyLivenessCompareResult.
 */
public interface ZQEngineCallback {

    void notifyEngineError(int code, String desp, String detail);

    void notifyLivenessCompareResult(int code, String desp, String detail, String orderId, LivenessCompareInfo livenessCompareInfo);
}
