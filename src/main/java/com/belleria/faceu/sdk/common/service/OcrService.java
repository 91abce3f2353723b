/*
 * Posts the card photo, Base64-encoded with the order id and side "front", to the OCR path in the
 * background. The callback then runs on the main thread with the outcome plus the holder's name
 * and number. Success needs both the success code and a JSON object under "data"; name and
 * idNumber are null otherwise.
 */
package com.belleria.faceu.sdk.common.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.belleria.faceu.sdk.common.api.ApiClient;
import com.belleria.faceu.sdk.common.api.ApiErrorCode;
import com.google.gson.JsonObject;

/**
 * Sends the photo of the ID card's portrait side to the SDK vendor's OCR service, which reads it
 * and keeps the holder for the order's face comparison.
 */
public class OcrService {

    /**
     * Called from onPostExecute, so on the main thread.
     */
    public interface OcrCallback {
        void onOcrResult(boolean isSuccess, String code, String message, String name, String idNumber);
    }

    private final int runEnv;
    private final String appKey;
    private final String secretKey;
    private final String orderId;
    private final Bitmap cardImage;

    public OcrService(int runEnv, String appKey, String secretKey, String orderId, Bitmap cardImage) {
        this.runEnv = runEnv;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.orderId = orderId;
        this.cardImage = cardImage;
    }

    public void invokeOcrAsyncTask(final OcrCallback callback) {
        new AsyncTask<Void, Void, JsonObject>() {
            @Override
            protected JsonObject doInBackground(Void... voids) {
                JsonObject body = new JsonObject();
                body.addProperty("orderId", orderId);
                body.addProperty("side", "front");
                body.addProperty("image", ApiClient.toBase64(cardImage));
                return ApiClient.post("/ocr/idcard", runEnv, appKey, secretKey, body);
            }

            @Override
            protected void onPostExecute(JsonObject result) {
                String code = result.get("code").getAsString();
                String message = result.has("message") ? result.get("message").getAsString() : "";
                JsonObject data = result.has("data") && result.get("data").isJsonObject() ? result.getAsJsonObject("data") : null;
                // A success code whose "data" is missing or not an object counts as a failure.
                boolean isSuccess = ApiErrorCode.SUCCESS.getCode().equals(code) && data != null;
                // On success, "data" must hold "name" and "idNumber", because get() on a missing
                // key gives null here.
                callback.onOcrResult(isSuccess, code, message,
                        isSuccess ? data.get("name").getAsString() : null, isSuccess ? data.get("idNumber").getAsString() : null);
            }
        }.execute();
    }
}
