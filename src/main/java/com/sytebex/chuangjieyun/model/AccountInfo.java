/*
 * Read-only view of the bound settlement card. It has no setters or constructor, so every field
 * stays null until a deserializer writes the private fields.
 */
package com.sytebex.chuangjieyun.model;

/**
 * data of getBankCardByMerNoAltUrl: the bound settlement card.
 */
public class AccountInfo {

    private String id;
    private String logo;
    private String bankName;
    private String bankAcctNo;
    private String bankAcctBindMobile;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAcctNo() {
        return bankAcctNo;
    }

    public String getBankAcctBindMobile() {
        return bankAcctBindMobile;
    }
}
