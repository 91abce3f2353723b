/*
 * Starts a face liveness run for the app, with an optional comparison against a face image the app
 * supplies. startLiveness checks the common params, then the LivenessOperation, then asks the
 * licence server for an order id. Only after that auth answer does it record the app's callback
 * and build a SpecifyParms. It parks the compare image in BitmapInstance under the order id, then
 * opens ZQFaceLivenessActivity. Any failed check ends the call before anything is started.
 */
package com.belleria.faceu.sdk.common;

import android.app.Activity;
import android.content.Intent;

import com.belleria.faceu.sdk.common.api.SdkAuthCallback;
import com.belleria.faceu.sdk.common.inf.CommonEngine;
import com.belleria.faceu.sdk.common.inf.CommonParam;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.inf.LivenessOperation;
import com.belleria.faceu.sdk.common.inf.ZQEngineCallback;
import com.belleria.faceu.sdk.common.model.SpecifyParms;
import com.belleria.faceu.sdk.common.ui.ZQFaceLivenessActivity;

import java.util.LinkedHashSet;

/**
 * Face liveness, optionally compared with a face the app gives: checks the input and the SDK
 * auth, then opens the liveness screen, which reports to the callback.
 */
public class ZQFaceLivenessEngine extends CommonEngine {

    public void startLiveness(final CommonParam commonParam, final LivenessOperation livenessOperation,
                              final ZQEngineCallback callback) {
        // The inherited check returns false to end the call here, so nothing below runs for bad
        // common params.
        if (!checkEngine(commonParam, callback))
            return;
        if (livenessOperation == null) {
            callback.notifyEngineError(ErrorCode.PARAM_INVALID.getCode(), ErrorCode.PARAM_INVALID.getErrorDesp(), "livenessOperation为空");
            return;
        }
        // This runs only after the null check above, so it never sees a null operation.
        if (!checkLivenessOperation(livenessOperation, callback))
            return;
        // This call is asynchronous: the engine returns at once, and one of the two methods below
        // runs later with the server's answer.
        checkSdkAuth(commonParam, null, null, new SdkAuthCallback() {
            @Override
            public void onAuthSuccess(String zqOrderId) {
                // The shared callback is set only when auth succeeds, so a failed auth leaves any
                // earlier callback in place.
                zqEngineCallback = callback;
                SpecifyParms specifyParms = new SpecifyParms();
                specifyParms.setZqOrderId(zqOrderId);
                specifyParms.setAppKey(commonParam.appKey);
                specifyParms.setSecretKey(commonParam.secretKey);
                // These two override SpecifyParms defaults of true, so the screen runs liveness
                // alone, with no OCR step first.
                specifyParms.setAuth(false);
                specifyParms.setOcr_first(false);
                specifyParms.setActionNum(livenessOperation.getActionNum());
                // Copying into a LinkedHashSet keeps the app's iteration order and gives a
                // Serializable set for the intent extra.
                specifyParms.setActions(new LinkedHashSet<>(livenessOperation.getActions()));
                specifyParms.setCompare(livenessOperation.isCompare());
                specifyParms.setCompareImageType(livenessOperation.getCompareImageType());
                // The bitmap goes through BitmapInstance, keyed by order id, instead of the extra.
                // When no compare image was set, null is stored.
                BitmapInstance.getInstance(zqOrderId).setOutFaceBitmap(livenessOperation.getCompareImage());
                Intent intent = new Intent(commonParam.getContext(), ZQFaceLivenessActivity.class);
                intent.putExtra("specify_parms", specifyParms);
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK before
                // startActivity will start an activity.
                if (!(commonParam.getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                commonParam.getContext().startActivity(intent);
            }

            @Override
            public void onAuthFailed(String code, String errDesp) {
                doSdkAuthFailed(code, errDesp, callback);
            }
        });
    }
}
