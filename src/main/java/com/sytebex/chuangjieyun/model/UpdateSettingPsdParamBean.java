/*
 * Groups the four values for a pay-password change in public fields. The constructor takes
 * merchantNo before mobileNo, which is the reverse of the field order, so check the argument order
 * when calling it.
 */
package com.sytebex.chuangjieyun.model;

public class UpdateSettingPsdParamBean {
    public UpdateSettingPsdParamBean(String merchantNo, String mobileNo, String payPassword, String verifyCode) {
        this.merchantNo = merchantNo;
        this.mobileNo = mobileNo;
        this.payPassword = payPassword;
        this.verifyCode = verifyCode;
    }

    public String mobileNo;
    public String merchantNo;
    public String payPassword;
    public String verifyCode;
}
