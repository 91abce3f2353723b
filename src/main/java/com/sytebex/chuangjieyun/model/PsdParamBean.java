/*
 * Groups loginPass, mobileNo and verifyCode as public strings, set once by the constructor in that
 * order, with no checks.
 */
package com.sytebex.chuangjieyun.model;

public class PsdParamBean {
    public String loginPass;
    public String mobileNo;
    public String verifyCode;

    public PsdParamBean(String loginPass, String mobileNo, String verifyCode) {
        this.loginPass = loginPass;
        this.mobileNo = mobileNo;
        this.verifyCode = verifyCode;
    }
}
