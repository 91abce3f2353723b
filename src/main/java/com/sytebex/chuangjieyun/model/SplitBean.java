/*
 * Carries a list of SplitData records together with a record count and two money figures. The list
 * is returned exactly as it was set, so it is null until setData is called, and callers must check
 * for that.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

public class SplitBean {

    private List<SplitData> data;
    private int totalRecord;
    /**
     * sumAmount and balance are doubles, so adding them can show binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); format them before display.
     */
    private double sumAmount;
    private double balance;

    public List<SplitData> getData() {
        return data;
    }

    public void setData(List<SplitData> data) {
        this.data = data;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
