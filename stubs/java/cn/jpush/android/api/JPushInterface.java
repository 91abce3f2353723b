// Stand-in for JPush's JPushInterface (cn.jpush.android.api), a push service. No push server is
// reached: init announces a registration id made on the device, and alias calls are answered at
// once, each by the broadcast the service sends to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    /** The broadcast, and its extras, that bring an operation result to the app's JPushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    private static final String TAG = "JPush";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers the device and tells the app its registration id. */
    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String regId = sp.getString("registration_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", regId).apply();
        }
        log("init, registration id " + regId);
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", regId);
        context.sendBroadcast(intent);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias " + alias + " (sequence " + sequence + ")");
        sendAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias (sequence " + sequence + ")");
        sendAliasResult(context, sequence, null);
    }

    private static void sendAliasResult(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATION, "alias");
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
