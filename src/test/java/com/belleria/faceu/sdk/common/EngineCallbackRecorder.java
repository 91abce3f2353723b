package com.belleria.faceu.sdk.common;

import com.belleria.faceu.sdk.common.inf.LivenessCompareInfo;
import com.belleria.faceu.sdk.common.inf.ZQEngineCallback;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;

/** The app's side of the SDK in the tests: keeps what the callback is told, as "code:detail". */
class EngineCallbackRecorder implements ZQEngineCallback {

    final List<String> errors = new ArrayList<>();
    final List<String> results = new ArrayList<>();

    @Override
    public void notifyEngineError(int code, String desp, String detail) {
        errors.add(code + ":" + detail);
    }

    @Override
    public void notifyLivenessCompareResult(int code, String desp, String detail, String orderId, LivenessCompareInfo info) {
        results.add(code + ":" + orderId);
    }

    /** Runs the main looper until the SDK's background calls have answered. */
    void waitForAnswer(List<String> answers) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (answers.isEmpty()) {
            if (System.currentTimeMillis() > end)
                fail("no answer from the SDK");
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
