/*
 * Shows an app's call sequence: fill CommonParam with a context, keys and a trace id, offer two of
 * three actions, pass a callback and call startLiveness while VendorServer runs on its default
 * port. It then pumps the main looper until the callback has been called or 15 seconds pass, and
 * prints which screen, if any, was started. Nothing is asserted, so the run passes whichever
 * answer comes.
 */
package com.belleria.faceu.sdk.common.example;

import android.app.Application;

import com.belleria.faceu.sdk.common.ZQFaceLivenessEngine;
import com.belleria.faceu.sdk.common.inf.CommonParam;
import com.belleria.faceu.sdk.common.inf.LivenessCompareInfo;
import com.belleria.faceu.sdk.common.inf.LivenessOperation;
import com.belleria.faceu.sdk.common.inf.ZQEngineCallback;
import com.belleria.faceu.sdk.common.scanner.FaceScanner;
import com.belleria.faceu.vendor.VendorServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * How an app starts face liveness: its keys, the actions it wants, a callback, then the engine.
 * Runs under Robolectric, with the SDK vendor's stand-in server on this machine:
 * mvn -o -B test -Dtest=LivenessExample   (or run main on the test class path)
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessExample {

    /**
     * Set by the callback on either answer and read by the wait loop; volatile makes a write from
     * another thread visible to that loop.
     */
    private volatile boolean told;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        CommonParam param = new CommonParam();
        param.context = app;
        // The keys come from the system properties faceu.appKey and faceu.secretKey, falling back
        // to the literal defaults when those are unset.
        param.appKey = System.getProperty("faceu.appKey", "your-app-key");
        param.secretKey = System.getProperty("faceu.secretKey", "your-secret-key");
        param.traceId = "example-" + System.currentTimeMillis();

        // two actions out of blink, smile and a head turn to the left
        LivenessOperation operation = new LivenessOperation(2, new HashSet<>(Arrays.asList(
                FaceScanner.TYPE_BLINK, FaceScanner.TYPE_SMILE, FaceScanner.TYPE_TURN_LEFT)));

        ZQEngineCallback callback = new ZQEngineCallback() {
            @Override
            public void notifyEngineError(int code, String desp, String detail) {
                System.out.println("engine error " + code + " " + desp + ": " + detail);
                told = true;
            }

            @Override
            public void notifyLivenessCompareResult(int code, String desp, String detail, String orderId, LivenessCompareInfo info) {
                System.out.println("liveness result " + code + " " + desp + ": " + detail + " order " + orderId + " " + info);
                told = true;
            }
        };

        // The server starts before startLiveness so the SDK's first request can reach it, and the
        // finally block stops it even if the wait throws.
        VendorServer vendor = VendorServer.start(VendorServer.DEFAULT_PORT);
        try {
            new ZQFaceLivenessEngine().startLiveness(param, operation, callback);
            long end = System.currentTimeMillis() + 15000;
            // The loop ends on the first callback or at the deadline, and a timeout is not treated
            // as a failure.
            while (!told && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            Object next = shadowOf(app).getNextStartedActivity();
            System.out.println("screen opened: " + (next == null ? "none" : next));
        } finally {
            vendor.stop();
        }
    }

    public static void main(String[] args) {
        // The exit status is 0 only when the JUnit run succeeded, so a script can check it.
        System.exit(JUnitCore.runClasses(LivenessExample.class).wasSuccessful() ? 0 : 1);
    }
}
