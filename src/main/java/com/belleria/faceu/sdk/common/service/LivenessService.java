/*
 * Sends a liveness request to the vendor service and reports the answer. In the background it
 * posts the request's JSON, with the order's tracked events added, to the path from getPath, which
 * subclasses override. On the main thread it maps the response code to an ErrorCode, tells the app
 * through the engine callback, and only then calls the activity's afterLivenessService.
 */
package com.belleria.faceu.sdk.common.service;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belleria.faceu.sdk.common.ZQLog;
import com.belleria.faceu.sdk.common.api.ApiClient;
import com.belleria.faceu.sdk.common.api.ApiErrorCode;
import com.belleria.faceu.sdk.common.api.LivenessRequest;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.inf.LivenessCompareInfo;
import com.belleria.faceu.sdk.common.inf.TrackEventList;
import com.belleria.faceu.sdk.common.inf.ZQEngineCallback;
import com.belleria.faceu.sdk.common.ui.ZQCameraActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Sends the liveness images (and the face to compare with) to the SDK vendor's liveness service,
 * tells the app the result and then hands it to the screen.
 */
public class LivenessService {

    private static final String TAG = LivenessService.class.getSimpleName();

    private final ZQEngineCallback zqEngineCallback;
    private final int runEnv;
    private final String appKey;
    private final String secretKey;
    private final String orderId;
    private final LivenessRequest request;

    /**
     * Rejects a null callback, an empty order id and a request without a liveness image with
     * IllegalArgumentException, which callers such as ZQOcrActivity catch. appKey and secretKey
     * are not checked.
     */
    public LivenessService(ZQEngineCallback zqEngineCallback, int runEnv, String appKey, String secretKey,
                           String orderId, LivenessRequest request) {
        if (zqEngineCallback == null)
            throw new IllegalArgumentException("callback为空");
        if (TextUtils.isEmpty(orderId))
            throw new IllegalArgumentException("订单号为空");
        if (request == null || request.getLivenessImage() == null)
            throw new IllegalArgumentException("活体图片为空");
        this.zqEngineCallback = zqEngineCallback;
        this.runEnv = runEnv;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.orderId = orderId;
        this.request = request;
    }

    protected String getPath() {
        return "/liveness/detect";
    }

    public void invokeLivenessAsyncTask(final ZQCameraActivity activity) {
        new AsyncTask<Void, Void, JsonObject>() {
            @Override
            protected JsonObject doInBackground(Void... voids) {
                JsonObject body = request.toJson();
                // The tracked events are looked up by order id, so they belong to this order's
                // session.
                body.add("trackEvents", new Gson().toJsonTree(TrackEventList.getInstance(orderId).getEvents()));
                return ApiClient.post(getPath(), runEnv, appKey, secretKey, body);
            }

            @Override
            protected void onPostExecute(JsonObject result) {
                // result is used without a null check and must carry a "code"; a missing "message"
                // becomes an empty string.
                String code = result.get("code").getAsString();
                String message = result.has("message") ? result.get("message").getAsString() : "";
                boolean isSuccess = ApiErrorCode.SUCCESS.getCode().equals(code);
                // Gson's getAsJsonObject gives null when "data" is absent, and notifyResult
                // handles that.
                notifyResult(isSuccess, code, message, result.getAsJsonObject("data"));
                activity.afterLivenessService(isSuccess, code);
            }
        }.execute();
    }

    private void notifyResult(boolean isSuccess, String code, String message, JsonObject data) {
        ErrorCode errorCode;
        // Success maps to SUCCESS, the network-error code maps to NO_NETWORK, and any other code
        // maps to LIVENESS_FAILED.
        if (isSuccess) {
            errorCode = ErrorCode.SUCCESS;
        } else if (ApiErrorCode.NET_ERROR.getCode().equals(code)) {
            errorCode = ErrorCode.NO_NETWORK;
        } else {
            errorCode = ErrorCode.LIVENESS_FAILED;
        }
        LivenessCompareInfo info = new LivenessCompareInfo();
        // Each score is set only when present, so a failed answer can still carry scores.
        if (data != null) {
            if (data.has("livenessScore"))
                info.setLivenessScore(data.get("livenessScore").getAsDouble());
            if (data.has("compareScore"))
                info.setCompareScore(data.get("compareScore").getAsDouble());
        }
        try {
            // On failure the detail is the raw code in brackets followed by the message; for
            // example, code 1002 with message "x" gives "[1002]x". Exceptions thrown by the app
            // are caught, so afterLivenessService still runs.
            zqEngineCallback.notifyLivenessCompareResult(errorCode.getCode(), errorCode.getErrorDesp(),
                    isSuccess ? errorCode.getErrorDetail() : "[" + code + "]" + message, orderId, info);
        } catch (Throwable t) {
            ZQLog.w(TAG, t.getMessage(), t);
        }
    }
}
