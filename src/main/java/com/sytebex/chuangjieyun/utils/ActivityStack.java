/*
 * Tracks open activities in one shared static stack, so code can reach the top activity, finish
 * activities by instance or by class, finish them all, or end the process. Activities enter only
 * through addActivity, which also creates the stack on first use. Apart from getTopActivity, the
 * methods that read or change the stack dereference it directly, so they need at least one earlier
 * addActivity call. The singleton instance holds no state of its own, because the stack is a
 * static field.
 */
package com.sytebex.chuangjieyun.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity堆栈管理
 *
 */
public class ActivityStack {
    /**
     * activity堆栈
     */
    public static Stack<Activity> activityStack;
    /**
     * Activity管理器单例对象
     */
    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Duplicates are skipped, so each instance appears at most once, and adding it again does
        // not move it to the top.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        // Null when no activity is on the stack.
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移除某个activity
     */
    public void removeActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matches the exact runtime class, not subclasses, and removes only the first match
            // counted from the bottom. The break ends the loop right after the removal, before the
            // iterator is used again. The activity itself is not finished.
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                break;
            }
        }
    }

    /**
     * 结束栈顶的activity
     */
    public void finishTopActivity() {
        // lastElement throws on an empty stack.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        // 遍历副本，因为finishActivity会从堆栈中移除元素
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有的activity
     */
    public void finishAll() {
        // Finishes the activities from bottom to top and then empties the stack with one clear,
        // because finish here does not remove entries.
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出程序
     */
    @SuppressLint("MissingPermission")
    public void exitApp(Context context) {
        try {
            // Any exception is swallowed, so a failure in finishAll or in the service lookup skips
            // the later steps, including the exit call.
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception ignored) {
        }
    }
}
