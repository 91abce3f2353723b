package com.sytebex.chuangjieyun.model;

/**
 * data of getBankCardInfoByNoUrl: the bank a card number belongs to.
 */
public class CardInfoBean {

    private String bankName;
    private String logo;

    public String getBankName() {
        return bankName;
    }

    public String getLogo() {
        return logo;
    }
}
