/*
 * Shared pre-flight checks for engine subclasses: validating common parameters and the callback,
 * network connectivity, ID card operation codes, liveness action sets and the comparison image.
 * Each boolean check catches the exception its validator throws, logs it, maps it to an ErrorCode
 * reported once through notifyEngineError, and returns false, so callers simply stop when false
 * comes back. SDK authorisation runs asynchronously through SdkAuthAsyncTask, using the static
 * runEnv. Both runEnv and zqEngineCallback are static, so every engine instance shares them.
 */
package com.belleria.faceu.sdk.common.inf;

import android.content.Context;
import android.graphics.Bitmap;

import com.belleria.faceu.sdk.common.ZQLog;
import com.belleria.faceu.sdk.common.api.SdkAuthAsyncTask;
import com.belleria.faceu.sdk.common.api.SdkAuthCallback;
import com.belleria.faceu.sdk.common.inf.exception.NetworkException;
import com.belleria.faceu.sdk.common.inf.exception.ParamInvalidException;
import com.belleria.faceu.sdk.common.inf.exception.PermissionException;
import com.belleria.faceu.sdk.common.tool.AppUtils;

import java.util.Set;

public class CommonEngine {

    String TAG = CommonEngine.class.getSimpleName();

    /**运行环境变量*/
    private static int runEnv = 3;

    /**
     * Checks the callback for null before delegating to commonParam.checkParamValid, so any later
     * failure has a callback to report to.
     */
    protected void checkCommonParamValid(CommonParam commonParam, ZQEngineCallback zqEngineCallback) throws ParamInvalidException {

        if (commonParam == null)
            throw new ParamInvalidException("commonParam为空");

        if (zqEngineCallback == null)
            throw new ParamInvalidException("callback为空");

        commonParam.checkParamValid();
    }

    @Deprecated
    protected void checkCameraPermission(Context context) throws PermissionException {

    }

    /**
     * Fails with NetworkException whenever AppUtils reports no connection; checkEngine turns it
     * into a NO_NETWORK error.
     */
    protected void checkNetwork(Context context) throws NetworkException {

        if (!AppUtils.isNetworkConnected(context))
        throw new NetworkException("无网络连接");
    }

    /**
     * Starts authorisation and returns at once; the outcome arrives later through sdkAuthCallback,
     * not as a return value.
     */
    protected void checkSdkAuth(CommonParam commonParam, String ocrverifyLic, String faceLic
            , SdkAuthCallback sdkAuthCallback) {

        // Passes the credentials and trace fields straight from commonParam, along with the
        // licence strings and the current runEnv.
        new SdkAuthAsyncTask(commonParam.context, getRunEnv(), commonParam.appKey, commonParam.secretKey, ocrverifyLic,
                commonParam.traceId, commonParam.notifyUrl, faceLic, sdkAuthCallback).execute();
    }

    /**
     * Reports AUTH_ERROR with errDesp as the detail; the incoming code appears only in the log
     * line.
     */
    protected void doSdkAuthFailed(String code, String errDesp, ZQEngineCallback zqEngineCallback) {

        ZQLog.w(TAG, String.format("鉴权失败[%s:%s]", code, errDesp));

        // Catching Throwable keeps an exception thrown by the callback from reaching the auth task
        // that called this method.
        try {
            zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.AUTH_ERROR.getCode()
                    , com.belleria.faceu.sdk.common.inf.ErrorCode.AUTH_ERROR.getErrorDesp(), errDesp);
        } catch (Throwable t) {
            ZQLog.w(TAG, t.getMessage(), t);
        }
    }

    /**
     * Returns true only if all three checks pass; any failure yields false after at most one
     * notifyEngineError call.
     */
    protected boolean checkEngine(CommonParam commonParam, ZQEngineCallback zqEngineCallback) {

        try {
            // Must run first: it rejects a null commonParam before commonParam.getContext() is
            // evaluated on the next lines.
            checkCommonParamValid(commonParam, zqEngineCallback);

            checkCameraPermission(commonParam.getContext());

            checkNetwork(commonParam.getContext());

            return true;
        } catch (ParamInvalidException e) {
            ZQLog.w(TAG, e.getMessage(), e);
            // If the exception came from a null callback, this call throws NullPointerException,
            // which the inner catch logs.
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        } catch (PermissionException e) {
            // Permission failures are only logged: no callback is notified, and false is still
            // returned.
            ZQLog.w(TAG, e.getMessage(), e);
        } catch (NetworkException e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.NO_NETWORK.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.NO_NETWORK.getErrorDesp(), e.getMessage());
            }  catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        }

        return false;
    }

    protected boolean checkIDcardOpertion(int processMode, int operetion, ZQEngineCallback zqEngineCallback) {

        try {
            // Mode 0 uses checkValid; any other value, for example 1 or -1, uses
            // checkValidForAuth.
            if (processMode == 0) {
                IDCardOperation.checkValid(operetion);
            } else {
                IDCardOperation.checkValidForAuth(operetion);
            }
            return true;
        } catch (ParamInvalidException e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        }

        return false;
    }

    protected boolean checkLivenessOperation(LivenessOperation livenessOperation, ZQEngineCallback zqEngineCallback) {

        boolean result;

        // Actions are validated before the comparison image, and a failure returns immediately, so
        // at most one error reaches the callback.
        result = checkLivenessOperation(livenessOperation.getActionNum(), livenessOperation.getActions(), zqEngineCallback);
        if (!result)
            return result;

        result = checkCompareImageValid(livenessOperation.isCompare(), livenessOperation.getCompareImage(), livenessOperation.getCompareImageType(), zqEngineCallback);

        return result;
    }

    protected boolean checkLivenessOperation(int actionNum, Set<Integer> actions, ZQEngineCallback zqEngineCallback) {

        try {
            LivenessOperation.checkActionValid(actionNum, actions);
            return true;
        } catch (ParamInvalidException e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }
        }

        return false;
    }

    /**
     * When isCompare is false, this returns true without inspecting compareImage or
     * compareImageType, so a null bitmap passes in that case.
     */
    protected boolean checkCompareImageValid(boolean isCompare, Bitmap compareImage, int compareImageType, ZQEngineCallback zqEngineCallback) {

        boolean result = true;

        if (!isCompare)
            return result;

        try {

            LivenessOperation.checkCompareImageValid(compareImage, compareImageType);
        } catch (ParamInvalidException e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PARAM_INVALID.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }

            // Both catch branches clear result, so any exception from the validator yields false
            // after the error is reported.
            result = false;

        } catch (Exception e) {
            ZQLog.w(TAG, e.getMessage(), e);
            try {
                zqEngineCallback.notifyEngineError(com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getCode()
                        , com.belleria.faceu.sdk.common.inf.ErrorCode.PRO_ERROR.getErrorDesp(), e.getMessage());
            } catch (Throwable t) {
                ZQLog.w(TAG, t.getMessage(), t);
            }

            result = false;

        }

        return result;
    }

    /**
     * Static and public, so the value is shared by all engines rather than tied to one instance.
     */
    public static ZQEngineCallback zqEngineCallback;

    /**
     * Takes effect only for authorisation tasks started after the call; tasks already running keep
     * the value they were given.
     */
    public static void setRunEnv(int env) {

        runEnv = env;
    }

    public static int getRunEnv() {

        return runEnv;
    }
}
