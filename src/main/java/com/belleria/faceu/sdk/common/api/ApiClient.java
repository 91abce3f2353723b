/*
 * Every call into the vendor's services comes through post. It adds the app key, a millisecond
 * timestamp and an HMAC signature to the caller's JSON body. It then POSTs the body synchronously
 * with one shared OkHttp client. Failures never leave this method as exceptions: post always
 * returns a JsonObject, either the server's answer or one built by error() with only code and
 * message. toBase64 turns bitmaps into the JPEG strings that request bodies carry.
 */
package com.belleria.faceu.sdk.common.api;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a signed JSON request to the SDK vendor's server and reads its {code, message, data}
 * answer. Runs on a background thread.
 */
public class ApiClient {

    /** The vendor server; a setting, pointed at this machine. */
    public static String host = "http://127.0.0.1:18091";

    /**
     * The one client is shared by all calls. A connect gives up after 10 s and a read after 30 s,
     * and both land in the NET_ERROR branch.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * Returns the answer, or one made here with NET_ERROR or SERVER_EXCEPTION when none came.
     */
    public static JsonObject post(String path, int runEnv, String appKey, String secretKey, JsonObject body) {
        // The four fields are added to the caller's own object, so the body passed in gains them
        // too.
        long timestamp = System.currentTimeMillis();
        body.addProperty("runEnv", runEnv);
        body.addProperty("appKey", appKey);
        body.addProperty("timestamp", timestamp);
        // The signed text is the app key followed by the timestamp in decimal, so key "k" at
        // timestamp 123 signs "k123" with the secret key.
        body.addProperty("sign", sign(secretKey, appKey + timestamp));
        Request request = new Request.Builder().url(host + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        // execute blocks until the answer arrives, so this must run off the main thread.
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status, for example 500, becomes SERVER_EXCEPTION with "服务异常:500".
            if (!response.isSuccessful())
                return error(ApiErrorCode.SERVER_EXCEPTION, "服务异常:" + response.code());
            // The server's answer is returned as it came, and callers read its code, message and
            // data.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IllegalStateException e) {
            return error(ApiErrorCode.SERVER_EXCEPTION, "服务异常:" + e.getMessage());
        } catch (Exception e) {
            return error(ApiErrorCode.NET_ERROR, "网络异常:" + e.getMessage());
        }
    }

    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP leaves no line breaks inside the JSON string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static String sign(String secretKey, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secretKey + "").getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(ApiErrorCode code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code.getCode());
        result.addProperty("message", message);
        return result;
    }
}
