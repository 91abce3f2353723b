/*
 * Each code carries a number, a short description and a longer detail. The engine passes
 * getErrorDesp as desp, with its own text as detail.
 */
package com.belleria.faceu.sdk.common.inf;

/**
 * Codes handed to ZQEngineCallback.
 */
public enum ErrorCode {

    /**
     * 0 is the only success value. Every other code is in the 1001–1009 range.
     */
    SUCCESS(0, "成功", "活体检测通过"),
    PARAM_INVALID(1001, "参数错误", "参数无效"),
    NO_NETWORK(1002, "无网络连接", "请检查网络后重试"),
    AUTH_ERROR(1003, "鉴权失败", "SDK鉴权未通过"),
    CAMERA_ERROR(1004, "相机错误", "相机打开失败或无相机权限"),
    USER_CANCEL(1005, "用户取消", "用户取消了活体检测"),
    USER_TIMEOUT(1006, "检测超时", "活体检测超时"),
    USER_COUNTOUT(1007, "错误次数过多", "动作错误次数超过上限"),
    LIVENESS_FAILED(1008, "活体检测失败", "活体检测服务未通过"),
    PRO_ERROR(1009, "程序异常", "程序内部错误");

    private final int code;
    private final String errorDesp;
    private final String errorDetail;

    ErrorCode(int code, String errorDesp, String errorDetail) {
        this.code = code;
        this.errorDesp = errorDesp;
        this.errorDetail = errorDetail;
    }

    public int getCode() {
        return code;
    }

    public String getErrorDesp() {
        return errorDesp;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
