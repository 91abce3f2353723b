/*
 * Session data from login: the token, the merchant number and a numeric role.
 */
package com.sytebex.chuangjieyun.model;

/**
 * data of loginUrl.
 */
public class LoginBean {

    private String token;
    private String merchantNo;
    /**
     * 0 when the answer omits roleId.
     */
    private int roleId;

    public String getToken() {
        return token;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public int getRoleId() {
        return roleId;
    }
}
