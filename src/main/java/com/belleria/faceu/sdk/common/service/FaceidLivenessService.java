package com.belleria.faceu.sdk.common.service;

import com.belleria.faceu.sdk.common.api.LivenessRequest;
import com.belleria.faceu.sdk.common.inf.ZQEngineCallback;

/**
 * The liveness call of the auth flow: the vendor compares the face with the ID card read by the
 * OCR step of the same order.
 */
public class FaceidLivenessService extends LivenessService {

    public FaceidLivenessService(ZQEngineCallback zqEngineCallback, int runEnv, String appKey, String secretKey,
                                 String orderId, LivenessRequest request) {
        super(zqEngineCallback, runEnv, appKey, secretKey, orderId, request);
    }

    @Override
    protected String getPath() {
        return "/faceid/liveness";
    }
}
