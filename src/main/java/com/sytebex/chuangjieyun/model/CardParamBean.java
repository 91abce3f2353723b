/*
 * Bundles eight public string fields, filled in constructor order from bankAcctBindMobile through
 * id; null or empty arguments are stored as given.
 */
package com.sytebex.chuangjieyun.model;

public class CardParamBean {
    public String bankAcctBindMobile;
    public String bankAcctNo;
    public String bankName;
    public String idCardNo;
    public String logo;
    public String merchantNo;
    public String name;
    public String id;

    /**
     * The arguments follow the field order, and since every parameter is a String, swapping two of
     * them still compiles.
     */
    public CardParamBean(String bankAcctBindMobile, String bankAcctNo, String bankName, String idCardNo, String logo,
            String merchantNo, String name, String id) {
        this.bankAcctBindMobile = bankAcctBindMobile;
        this.bankAcctNo = bankAcctNo;
        this.bankName = bankName;
        this.idCardNo = idCardNo;
        this.logo = logo;
        this.merchantNo = merchantNo;
        this.name = name;
        this.id = id;
    }
}
