/*
 * Checks that valid input makes ZQFaceLivenessEngine ask the local VendorServer, whose refusal
 * reaches the callback as exactly one AUTH_ERROR, with no screen started. Before each test the
 * server is started with port 0 and ApiClient's host is pointed at it; it is stopped after the
 * test.
 */
package com.belleria.faceu.sdk.common;

import android.app.Application;

import com.belleria.faceu.sdk.common.api.ApiClient;
import com.belleria.faceu.sdk.common.inf.CommonParam;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.inf.LivenessOperation;
import com.belleria.faceu.vendor.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: with valid input the SDK asks the licence server, which refuses; the screen stays shut. */
@RunWith(RobolectricTestRunner.class)
public class EngineAuthTest {

    private VendorServer vendor;

    @Before
    public void startVendor() throws Exception {
        vendor = VendorServer.start(0);
        // The host is a static field, so this redirect holds for every SDK request made during the
        // test.
        ApiClient.host = vendor.getUrl();
    }

    @After
    public void stopVendor() {
        vendor.stop();
    }

    @Test
    public void refusedAuthReportsAuthErrorAndOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonParam param = new CommonParam();
        param.context = app;
        param.appKey = "app-key";
        param.secretKey = "secret";
        EngineCallbackRecorder callback = new EngineCallbackRecorder();

        new ZQFaceLivenessEngine().startLiveness(param, new LivenessOperation(2, new HashSet<>(Arrays.asList(0, 1, 2))), callback);
        // The auth answer comes off the main thread; this loops the main looper until an error is
        // recorded, failing after 15 seconds.
        callback.waitForAnswer(callback.errors);

        assertEquals(1, callback.errors.size());
        // Errors are recorded as code:detail, so the prefix checks the code alone, while the
        // message shows the whole entry if it fails.
        assertTrue(callback.errors.get(0), callback.errors.get(0).startsWith(ErrorCode.AUTH_ERROR.getCode() + ":"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
