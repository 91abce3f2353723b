/*
 * Sends each of the app's HTTP calls through OkHttpUtils. Every constructor stores the context,
 * URL and payload in fields and then at once sends one request: a JSON POST, a GET, a form POST, a
 * PUT or a file upload. So building a subclass instance is what fires the call. Every request
 * carries the value of MyApplication.getUserToken as a "token" header. Each reply is parsed as
 * JSON with "code" and "message" fields. Code "-1" clears the stored token and shows a relogin
 * dialog, any other code goes to the subclass's onResult, and transport errors are logged and
 * passed to onFailure.
 */
package com.sytebex.chuangjieyun.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;
import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public  abstract class BaseRequest {
    /**
     * Log tag used for transport errors, expired-login messages and the GET response dump.
     */
    private String tag = "BaseOkHttp";
    /**
     * Used to read the token and to show error toasts. The anonymous callbacks reach it through
     * this object, so it stays referenced until the reply arrives.
     */
    private Context context;
    private String url;
    /**
     * Null or empty params make get, postWithParams and uploadFile take their branch that sends no
     * parameters.
     */
    private HashMap<String,String> params;
    /**
     * Stored only; postJson receives the same string as its argument rather than reading this
     * field.
     */
    private String jsonBody;
    /**
     * Body for the PUT request; putBody sends nothing when it is null.
     */
    private FormBody formBody;

    // JSON串，普通POST
    public BaseRequest(Context context, String url, String jsonBody) {
        this.context = context;
        this.url = url;
        this.jsonBody = jsonBody;
        // The fields are assigned first because postJson reads url and context while building and
        // running the request.
        postJson(jsonBody);
    }

    // GET 无参数
    public BaseRequest(Context context, String url) {
        // params stays null here, so get() takes its branch without query parameters.
        this.context = context;
        this.url = url;
        get();
    }

    // GET有参数 普通的，通过params
    public BaseRequest(Context context, String url,HashMap<String,String> params) {
        this.context = context;
        this.url = url;
        // A null or empty map here gives the same request as the two-argument GET constructor.
        this.params = params;
        get();
    }

    // Post 普通的，通过params
    public BaseRequest(Context context, String url, HashMap<String, String> params,int id) {
        this.context = context;
        this.url = url;
        this.params = params;
        // Form POST; with null or empty params it is sent without any form fields.
        postWithParams(id);
    }

    // PUT，通过request body
    public BaseRequest(Context context, String url, FormBody formBody) {
        this.context = context;
        this.url = url;
        this.formBody = formBody;
        putBody();
    }

    /**
     * When formBody is null no request is built, so neither onResult nor onFailure is ever called
     * for this object.
     */
    private void putBody() {
        if (formBody != null) {

            // The token is read at send time, so a token cleared by showLoginExpired affects every
            // request built after it. tag(this) labels the call with this request object inside
            // the library.
            OkHttpUtils
                    .put()
                    .url(url)

                    .addHeader("token", MyApplication.getUserToken(context))
                    .requestBody(formBody)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // The callback's id is passed on but never reaches the subclass; only
                            // response, code and message do.
                            parseResponse(response, id);

                        }

                        @SuppressLint("ShowToast")
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            // The user sees a fixed network-check toast before the subclass's
                            // onFailure runs, so subclasses need not toast on their own for
                            // transport errors.
                            Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);

                        }

                        // getString throws JSONException when "code" or "message" is missing. The
                        // catch below only prints it, so such a reply reaches neither onResult nor
                        // onFailure. Example: {"code":0,"message":"ok"} yields code "0", because
                        // getString turns the number into text, and goes to onResult together with
                        // the whole raw string.
                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    // Comparing as a string matches both -1 and "-1" in the JSON,
                                    // because getString turns either into "-1". In that case
                                    // onResult is not called.
                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        // Any exception thrown by the subclass's onResult,
                                        // including the declared JSONException, lands in the catch
                                        // below.
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        }
    }

    // 上传一张图片,支持普通参数
    public BaseRequest(Context context, String url, HashMap<String,String> params, File file) {
        this.context = context;
        this.url = url;
        this.params = params;
        uploadFile(file);
    }

    // file参数
    private void uploadFile(File file) {
        if (params != null && params.size() > 0) {

            OkHttpUtils
                    .post()


                    .url(url)
                    .addHeader("token", MyApplication.getUserToken(context))
                    .addFile("file", "a.jpg", file)
                    .params(params)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);
                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        } else {

            OkHttpUtils
                    .post()


                    .url(url)
                    .addHeader("token", MyApplication.getUserToken(context))
                    .addFile("file", "a.jpg", file)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);

                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        }
    }
    /**
     * Created on the first "-1" reply handled by this instance. While it is non-null, later "-1"
     * replies on the same object show nothing and leave the stored token as it is.
     */
    private AlertDialog.Builder loginExpiredDialog;

    /**
     * Does nothing when ActivityStack reports no top activity. The dialog is attached to whichever
     * activity is on top when the reply is handled, not to the one that sent the request.
     */
    private  void showLoginExpired(){

        final Activity activity = ActivityStack.getInstance().getTopActivity();
        String name = activity == null ? null : activity.getClass().getSimpleName();
        // No dialog is shown over an activity whose simple name is LoginRegisterActivity.
        if (activity!=null&&!"LoginRegisterActivity".equals(name)){
            LogUtils.log("LoginActivity",name);

            // Dialog work is posted to the main looper because AlertDialog needs a thread with a
            // Looper, and this method makes no assumption about which thread the reply arrives on.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loginExpiredDialog==null){
                        loginExpiredDialog = new AlertDialog.Builder(activity);
                        loginExpiredDialog.setTitle("提醒")
                                .setMessage("您的登录已过期,请重新登录")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The login screen is started from the captured activity
                                        // first, and only then does finishAll close the activities
                                        // ActivityStack tracks.
                                        Intent intent = new Intent(activity,
                                                LoginRegisterActivity.class);
                                        activity.startActivity(intent);
                                        ActivityStack.getInstance().finishAll();
                                    }
                                });
                        // Non-cancelable, so the back key or a tap outside cannot dismiss the
                        // dialog without going to login.
                        loginExpiredDialog.setCancelable(false);
                        // The dialog is shown only if the activity is not finishing, so no window
                        // is attached to a closing activity.
                        if (!activity.isFinishing()) {
                            loginExpiredDialog.create().show();
                        }
                        // The token is cleared even when the dialog was skipped because the
                        // activity was finishing. Every later request then sends an empty "token"
                        // header until a new login stores one.
                        SpUtils.putString(
                                activity,
                                "token",
                                "");

                    }
                }
            });
        }
    }


    /**
     * Form POST. A map with entries goes out as form fields; a null or empty map sends a POST with
     * only the token header.
     */
    private void postWithParams(int id) {
        if (params != null && params.size() > 0) {
            OkHttpUtils
                    .post()


                    .url(url)
                    .addHeader("token", MyApplication.getUserToken(context))
                    .params(params)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);

                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        } else {


            OkHttpUtils
                    .post()


                    .url(url)
                    .addHeader("token", MyApplication.getUserToken(context))
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);

                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        }
    }


    /**
     * The string is sent unchanged as the body with an application/json UTF-8 content type. Unlike
     * the other requests it gets no tag(this).
     */
    private void postJson(String jsonBody) {
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", MyApplication.getUserToken(context))
                .content(jsonBody)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    @SuppressLint("ShowToast")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(tag, "" + e);
                        // The toast is built here with a fixed network-error message; onFailure
                        // then receives the exception.
                        Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT);
                        onFailure(e);

                    }

                    public void parseResponse(String response, int id) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");

                                if ("-1".equals(code)) {
                                    LogUtils.log(tag, message);
                                    showLoginExpired();
                                } else {
                                    onResult(response, code, message);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * GET. With a non-empty map OkHttpUtils appends the entries to the URL as a query string;
     * otherwise the URL is requested as given.
     */
    private void get() {
        if (params != null && params.size() > 0) {
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
                    .addHeader("token", MyApplication.getUserToken(context))
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);

                        }

                        @SuppressLint("ShowToast")
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            // This branch builds its toast from the application instance instead
                            // of the stored context.
                            Toast.makeText(MyApplication.getInstance(), "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);


                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    // Only this branch logs the full raw response before parsing
                                    // it.
                                    LogUtils.log(tag, "response:" + response);
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        } else {

            // No params: the request carries only the token header.
            OkHttpUtils
                    .get()

                    .url(url)
                    .addHeader("token", MyApplication.getUserToken(context))

                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(tag, "" + e);
                            Toast.makeText(context, "请检查网络链接..", Toast.LENGTH_SHORT).show();
                            onFailure(e);

                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    if ("-1".equals(code)) {
                                        LogUtils.log(tag, message);
                                        showLoginExpired();
                                    } else {
                                        onResult(response, code, message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        }
    }

    // 请求成功后的结果处理
    public abstract void onResult(String response,String code,String message) throws JSONException;
    // 请求失败处理
    public abstract void onFailure(Exception e);
}
