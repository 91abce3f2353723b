package com.sytebex.chuangjieyun;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Plain main: runs {@link LaunchApp} under Robolectric through JUnitCore. */
public final class LaunchMain {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println("LaunchApp: " + result.getRunCount() + " run, " + result.getFailureCount() + " failed");
        // Robolectric leaves a non-daemon main thread running: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
