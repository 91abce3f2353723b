/*
 * Drives ZQFaceLivenessEngine.startLiveness with bad input and then with no network. It checks
 * that each problem reaches the callback as one code:detail error before the call returns, since
 * nothing waits between the calls and the assertions. It also checks that no screen is started.
 */
package com.belleria.faceu.sdk.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.belleria.faceu.sdk.common.inf.CommonParam;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.inf.LivenessOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: starting liveness through the engine checks its input and the network first. */
@RunWith(RobolectricTestRunner.class)
public class EngineInputCheckTest {

    @Test
    public void invalidInputAndNoNetworkReachTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        CommonParam param = new CommonParam();
        param.context = app;
        param.appKey = "app-key";
        param.secretKey = "secret";
        ZQFaceLivenessEngine engine = new ZQFaceLivenessEngine();
        EngineCallbackRecorder callback = new EngineCallbackRecorder();
        int invalid = ErrorCode.PARAM_INVALID.getCode();

        engine.startLiveness(null, new LivenessOperation(1, new HashSet<>(Arrays.asList(0))), callback);
        // A null callback gives the engine nowhere to report, so this call adds nothing: five
        // calls, four expected entries.
        engine.startLiveness(param, new LivenessOperation(1, new HashSet<>(Arrays.asList(0))), null);
        // Asks for 3 actions from a set of only 2, which is reported as an invalid action count.
        engine.startLiveness(param, new LivenessOperation(3, new HashSet<>(Arrays.asList(0, 2))), callback);
        // Action 5 is rejected, and the detail names the rejected value.
        engine.startLiveness(param, new LivenessOperation(1, new HashSet<>(Arrays.asList(0, 5))), callback);
        LivenessOperation compare = new LivenessOperation(1, new HashSet<>(Arrays.asList(1)));
        // A recycled bitmap set as the compare image is reported the same as no compare image.
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        compare.setCompareImage(recycled, 0);
        engine.startLiveness(param, compare, callback);
        assertEquals(Arrays.asList(invalid + ":commonParam为空", invalid + ":动作数量无效:3",
                invalid + ":不支持的动作:5", invalid + ":比对图片为空"), callback.errors);

        callback.errors.clear();
        // Clearing the active network makes the next otherwise valid call fail with NO_NETWORK,
        // before any screen is opened.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        engine.startLiveness(param, new LivenessOperation(1, new HashSet<>(Arrays.asList(0))), callback);
        assertEquals(Arrays.asList(ErrorCode.NO_NETWORK.getCode() + ":无网络连接"), callback.errors);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
