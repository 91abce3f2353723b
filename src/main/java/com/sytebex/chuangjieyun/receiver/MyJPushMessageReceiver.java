/*
 * Receives JPush results for tag and alias operations and hands each one to the PushAliases
 * singleton before letting the base JPushMessageReceiver handle it. All three overrides follow the
 * same order: the singleton is called first and super second, so any state the singleton keeps is
 * updated before the default handling runs. The receiver itself keeps no state.
 */
package com.sytebex.chuangjieyun.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // 标签结果回调
        PushAliases.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // 检查标签回调
        PushAliases.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // 别名回调结果
        PushAliases.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
