/*
 * Registers itself for all of the application's activity callbacks and filters each one by
 * identity against a single activity. It unregisters when that activity is destroyed. The
 * first-layout signal comes from a runnable posted to the decor view, so it runs after attach has
 * returned. Only the resumed and destroyed callbacks do anything.
 */
package com.sytebex.chuangjieyun.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches one activity: tells its listener when the page has been laid out for the first time
 * (onLoadFinished) and every time the page comes back to the front, the first showing included
 * (onWindowResumed).
 */
public class PageLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared by reference, since callbacks arrive for every activity in the application.
     */
    private final Activity activity;
    /**
     * May be set after attach; events that arrive while it is null are dropped.
     */
    private PageLifecycleListener listener;

    public interface PageLifecycleListener {
        void onLoadFinished();

        void onWindowResumed();
    }

    private PageLifecycleMonitor(Activity activity) {
        this.activity = activity;
    }

    public static PageLifecycleMonitor attach(Activity activity) {
        final PageLifecycleMonitor monitor = new PageLifecycleMonitor(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(monitor);
        // The posted runnable runs on a later main-loop pass, which gives the caller of attach
        // time to call setListener first.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (monitor.listener != null) {
                    monitor.listener.onLoadFinished();
                }
            }
        });
        return monitor;
    }

    public void setListener(PageLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity && listener != null) {
            listener.onWindowResumed();
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            // Unregistering stops the application from keeping this monitor, and the activity it
            // holds, once the page is gone.
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
