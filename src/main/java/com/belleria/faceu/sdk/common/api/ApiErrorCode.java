package com.belleria.faceu.sdk.common.api;

/**
 * Result codes of the SDK vendor's services, as strings in the "code" field of each answer;
 * NET_ERROR and SERVER_EXCEPTION are set on this side when no usable answer came.
 */
public enum ApiErrorCode {

    SUCCESS("0"),
    NET_ERROR("-1"),
    SERVER_EXCEPTION("-2"),
    EXPIRED_ORDER_ID("2001");

    private final String code;

    ApiErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
