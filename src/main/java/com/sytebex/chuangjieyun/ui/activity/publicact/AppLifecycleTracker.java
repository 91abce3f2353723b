/*
 * Tracks activity lifecycle events for the whole application. Each created activity is handed to
 * ActivityStack, and each destroyed one goes to its finishActivity. A counter of
 * started-but-not-stopped activities shows when the app as a whole leaves the foreground. The
 * moment that counter reaches zero is kept in stopTime, and any later resume clears it to 0, so
 * getStopTime is nonzero only while the app is in the background.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.chuangjieyun.utils.DateUtils;

import java.text.ParseException;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; 0 means none of the app's activities is
     * visible.
     */
    private int startedCount = 0;
    /**
     * Stays 0 until the app first goes to the background, and is reset to 0 on every resume.
     */
    private long stopTime;
    private Context context;

        public AppLifecycleTracker(Context context){
            this.context = context;
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().addActivity(activity);
        }
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            long startTime = System.currentTimeMillis();
            try {
                DateUtils.formatMillis(startTime, "yy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onActivityResumed(Activity activity) {
            long resumeTime = System.currentTimeMillis();
            try {
                DateUtils.formatMillis(resumeTime, "yy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Any resume means the app is back in front, so the recorded background moment is
            // discarded.
            stopTime = 0;
        }
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Switching screens does not reach 0 because the next activity is started before the
            // previous one is stopped. For example, A started gives 1, B started gives 2, and A
            // stopped gives 1. Only when B also stops does the count reach 0 and the time get
            // recorded.
            if (startedCount == 0) {
                stopTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().finishActivity(activity);
            Log.i("tag", "onActivityDestroyedonActivityDestroyed");
        }


    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
