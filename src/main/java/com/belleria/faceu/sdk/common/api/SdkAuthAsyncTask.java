/*
 * Runs the licence request on a background thread through ApiClient.post. It then turns the answer
 * into exactly one SdkAuthCallback call on the main thread: success carries the order id, and
 * failure carries the code and message. The task is built once per auth and needs execute() to
 * run.
 */
package com.belleria.faceu.sdk.common.api;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Asks the SDK vendor's licence server whether this app (its keys, package and the licences of
 * the OCR and face engines) may use the SDK.
 */
public class SdkAuthAsyncTask extends AsyncTask<Void, Void, JsonObject> {

    private final String packageName;
    private final int runEnv;
    private final String appKey;
    private final String secretKey;
    private final String ocrverifyLic;
    private final String traceId;
    private final String notifyUrl;
    private final String faceLic;
    private final SdkAuthCallback sdkAuthCallback;

    public SdkAuthAsyncTask(Context context, int runEnv, String appKey, String secretKey, String ocrverifyLic,
                            String traceId, String notifyUrl, String faceLic, SdkAuthCallback sdkAuthCallback) {
        // Only the package name is taken from the context, so the task holds no reference to it.
        this.packageName = context.getPackageName();
        this.runEnv = runEnv;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ocrverifyLic = ocrverifyLic;
        this.traceId = traceId;
        this.notifyUrl = notifyUrl;
        this.faceLic = faceLic;
        this.sdkAuthCallback = sdkAuthCallback;
    }

    @Override
    protected JsonObject doInBackground(Void... voids) {
        JsonObject body = new JsonObject();
        body.addProperty("packageName", packageName);
        body.addProperty("ocrverifyLic", ocrverifyLic);
        body.addProperty("faceLic", faceLic);
        body.addProperty("traceId", traceId);
        body.addProperty("notifyUrl", notifyUrl);
        // post always returns an object, and network and HTTP failures arrive as its NET_ERROR or
        // SERVER_EXCEPTION codes.
        return ApiClient.post("/sdk/auth", runEnv, appKey, secretKey, body);
    }

    @Override
    protected void onPostExecute(JsonObject result) {
        String code = result.get("code").getAsString();
        JsonElement data = result.get("data");
        // Success needs code "0" and a data object that has orderId. So {"code":"0","data":{}}
        // still goes to onAuthFailed("0", …).
        if (ApiErrorCode.SUCCESS.getCode().equals(code) && data != null && data.isJsonObject()
                && data.getAsJsonObject().has("orderId")) {
            sdkAuthCallback.onAuthSuccess(data.getAsJsonObject().get("orderId").getAsString());
        } else {
            // When the answer has no message, the failure carries an empty description.
            sdkAuthCallback.onAuthFailed(code, result.has("message") ? result.get("message").getAsString() : "");
        }
    }
}
