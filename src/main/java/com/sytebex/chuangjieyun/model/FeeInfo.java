/*
 * A mutable record of rates, caps and identifiers tied to an agentNo and a parentNo, with each
 * field behind a plain getter and setter that neither checks nor converts values. The types differ
 * in ways that matter when setting: creditCapAmount and withdrawDepositSingleFee are int while
 * debitCapAmount is double, and channelCode, supportDo, id and terminalMerchantId are ints.
 * Strings are stored as given, null included, and primitives read 0 until set.
 */
package com.sytebex.chuangjieyun.model;

public class FeeInfo {

    private String agentNo;
    private int channelCode;
    /**
     * An int, so a fractional cap such as 20.5 cannot be stored here, unlike debitCapAmount.
     */
    private int creditCapAmount;
    private double creditRate;
    private double debitCapAmount;
    private double debitRate;
    private int id;
    private String parentNo;
    private double qrRate;
    private double quickPayRate;
    /**
     * Held as an int with no range enforced, so any value is accepted, not only 0 or 1.
     */
    private int supportDo;
    private int terminalMerchantId;
    private double withdrawDepositRate;
    /**
     * An int like creditCapAmount, so it takes no decimals, while withdrawDepositRate above is a
     * double.
     */
    private int withdrawDepositSingleFee;

    /**
     * Returns null if agentNo was never set; unlike DealFormBean, there is no empty-string
     * fallback here.
     */
    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public int getCreditCapAmount() {
        return creditCapAmount;
    }

    public void setCreditCapAmount(int creditCapAmount) {
        this.creditCapAmount = creditCapAmount;
    }

    public double getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }

    public double getDebitCapAmount() {
        return debitCapAmount;
    }

    public void setDebitCapAmount(double debitCapAmount) {
        this.debitCapAmount = debitCapAmount;
    }

    public double getDebitRate() {
        return debitRate;
    }

    public void setDebitRate(double debitRate) {
        this.debitRate = debitRate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * parentNo is passed through as given, null included.
     */
    public String getParentNo() {
        return parentNo;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public double getQrRate() {
        return qrRate;
    }

    public void setQrRate(double qrRate) {
        this.qrRate = qrRate;
    }

    public double getQuickPayRate() {
        return quickPayRate;
    }

    public void setQuickPayRate(double quickPayRate) {
        this.quickPayRate = quickPayRate;
    }

    public int getSupportDo() {
        return supportDo;
    }

    public void setSupportDo(int supportDo) {
        this.supportDo = supportDo;
    }

    public int getTerminalMerchantId() {
        return terminalMerchantId;
    }

    public void setTerminalMerchantId(int terminalMerchantId) {
        this.terminalMerchantId = terminalMerchantId;
    }

    public double getWithdrawDepositRate() {
        return withdrawDepositRate;
    }

    public void setWithdrawDepositRate(double withdrawDepositRate) {
        this.withdrawDepositRate = withdrawDepositRate;
    }

    public int getWithdrawDepositSingleFee() {
        return withdrawDepositSingleFee;
    }

    public void setWithdrawDepositSingleFee(int withdrawDepositSingleFee) {
        this.withdrawDepositSingleFee = withdrawDepositSingleFee;
    }
}
