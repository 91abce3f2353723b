package com.sytebex.chuangjieyun.receiver;

import android.content.Context;

import com.sytebex.chuangjieyun.utils.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * The push alias of this device and the results JPush reports for alias and tag operations.
 * setAliasSequence numbers the setAlias call made at login, deleteAliasSequence the deleteAlias call made at logout.
 */
public class PushAliases {
    private static final String TAG = "PushAliases";
    public static int setAliasSequence = 1;
    public static int deleteAliasSequence = 2;
    private static PushAliases instance;
    /**
     * The alias JPush last confirmed for this device; null when none is set.
     */
    private String currentAlias;

    private PushAliases() {
    }

    public static synchronized PushAliases getInstance() {
        if (instance == null) {
            instance = new PushAliases();
        }
        return instance;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.log(TAG, "alias " + currentAlias + " -> " + jPushMessage.getAlias()
                    + " (sequence " + jPushMessage.getSequence() + ")");
            currentAlias = jPushMessage.getAlias();
        } else {
            LogUtils.error(TAG, "alias operation " + jPushMessage.getSequence()
                    + " failed, error code " + jPushMessage.getErrorCode());
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG, "tags " + jPushMessage.getTags() + ", error code " + jPushMessage.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG, "tag check, error code " + jPushMessage.getErrorCode());
    }
}
