/*
 * Holds two int status codes and a merchant number for one record. The int fields default to 0
 * when they are never set, so a real code of 0 cannot be told apart from an unset one here.
 */
package com.sytebex.chuangjieyun.model;

public class StatusInfo {

    private int feeStatus;
    private int autidStatus;
    private String merNo;

    public int getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(int feeStatus) {
        this.feeStatus = feeStatus;
    }

    public int getAutidStatus() {
        return autidStatus;
    }

    public void setAutidStatus(int autidStatus) {
        this.autidStatus = autidStatus;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
