package com.sytebex.chuangjieyun.model;

/**
 * data of updateMerNewUrl: the saved agent record.
 */
public class MerNew {

    private int id;
    private String merchantNo;

    public int getId() {
        return id;
    }

    public String getMerchantNo() {
        return merchantNo;
    }
}
