/*
 * Holds loginPass, mobileNo, sn and verifyCode, filled once by the constructor and changeable
 * later through setters. Unlike the other ParamBean classes here, its fields are private and
 * reached only through accessors.
 */
package com.sytebex.chuangjieyun.model;

public class RegisterParamBean {

    private String loginPass;
    private String mobileNo;
    private String sn;
    private String verifyCode;

    /**
     * The argument order is loginPass, mobileNo, sn, verifyCode; all are Strings, so a mixed-up
     * order still compiles.
     */
    public RegisterParamBean(String loginPass,String mobileNo,String sn,String verifyCode) {
        this.loginPass = loginPass;
        this.mobileNo = mobileNo;
        this.sn = sn;
        this.verifyCode = verifyCode;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public void setLoginPass(String loginPass) {
        this.loginPass = loginPass;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
