package com.sytebex.chuangjieyun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * my receiver
 * Logs JPush broadcasts, opens MainActivity when a notification is opened
 * and forwards custom messages as a local broadcast.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * One shared tag lets every log line from this receiver be filtered together in logcat.
     */
    private static final String TAG = "JIGUANG-Example";

    /**
     * onReceive reads the intent's extras once, logs all of them through extrasToString, and then
     * branches on the action string. Only two actions do more than log: a custom message is passed
     * to forwardMessageBroadcast, and an opened notification starts MainActivity with the same
     * extras. Every other action, known or not, is only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The full dump of the extras is built for every broadcast before the action is
            // checked, including for actions that only log.
            LogUtils.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

            // The literal sits on the left of each comparison, so a null action matches no branch
            // and reaches the final else instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                forwardMessageBroadcast(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the ID key is absent, so a logged ID of 0 can mean
                // that no ID was sent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.debug(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // The whole JPush bundle is copied onto the new intent, so MainActivity receives
                // the same extras this broadcast carried.
                i.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an Activity from a non-Activity
                // context such as the one a receiver gets.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This reads false when the extra is absent, so a missing flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.warn(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                LogUtils.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        // Appends one line per entry, each starting with a newline, so the result starts with a
        // newline; an empty bundle gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }
            else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA string is logged and skipped, so it adds nothing to
                // the dump.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // EXTRA is parsed as a JSON object, and each of its keys gets its own line
                    // under the EXTRA key name; for example, {"a":1,"b":"x"} adds a line ending [a
                    // - 1] and a line ending [b - x].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A non-JSON EXTRA fails in the constructor before the loop runs, so it adds
                    // no line and only this error is logged.
                    LogUtils.error(TAG, "Get message extra JSON error!");
                }

            }
            else {
                // Other keys go through the generic getter, so their values are printed by string
                // concatenation, and a null value prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 仅在 MainActivity 运行时以本地广播转发自定义消息
    private void forwardMessageBroadcast(Context context, Bundle bundle) {
        // When MainActivity is not running, nothing is sent and the message is not kept for later.
        if(MainActivity.isRunning) {
            String rec_message = bundle.getString("cn.jpush.android.MESSAGE");
            String rec_extra = bundle.getString("cn.jpush.android.EXTRA");// 额外的字段
            // Listeners receive this only if they registered with LocalBroadcastManager for
            // exactly this action string; a local broadcast is not delivered outside this app.
            Intent msgIntent = new Intent("com.sytebex.MESSAGE_RECEIVED_ACTION");
            // The message is put on the intent even when it is null.
            msgIntent.putExtra("message", rec_message);
            // extras is attached only when EXTRA passes the StringUtils.isEmpty check, parses as a
            // JSON object and has at least one key; for example, "{}" or "abc" gives an intent
            // that carries the message only.
            if (!StringUtils.isEmpty(rec_extra)) {
                try {
                    JSONObject extraJson = new JSONObject(rec_extra);
                    if (extraJson.length() > 0) {
                        // The raw string is attached rather than the parsed object, so a receiver
                        // has to parse the JSON again.
                        msgIntent.putExtra("extras", rec_extra);
                    }
                } catch (JSONException e) {

                }
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
