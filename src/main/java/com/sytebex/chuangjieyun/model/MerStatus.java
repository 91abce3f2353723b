package com.sytebex.chuangjieyun.model;

/**
 * data of getMerPerfectStateUrl; each status is "Y" when that part is complete.
 */
public class MerStatus {

    private String basicStatus;
    private String feeStatus;
    private String cashBackStatus;

    public String getBasicStatus() {
        return basicStatus;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public String getCashBackStatus() {
        return cashBackStatus;
    }
}
