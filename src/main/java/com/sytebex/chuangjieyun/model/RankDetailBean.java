/*
 * A mutable record of totals for an agentNo and a mobile: overall and monthly amounts, their POS
 * and QR parts, split amounts and terminal counts, each with a plain getter and setter. Amounts
 * are doubles and terminal counts are ints, so unset numbers read 0 and unset strings read null.
 * Nothing here links totals to their parts, so each value must be set on its own.
 */
package com.sytebex.chuangjieyun.model;

public class RankDetailBean {

    private String agentNo;
    private double sumAmount;
    private double sumAmountMonth;
    /**
     * posAmountMonth and qrAmountMonth sit beside sumAmountMonth, but nothing makes them add up:
     * setting 100 and 50 while leaving sumAmountMonth unset still reads 0.
     */
    private double posAmountMonth;
    private double qrAmountMonth;
    /**
     * sumSplit and sumSplitMonth are doubles like the amounts, and the POS and QR split parts are
     * stored separately below.
     */
    private double sumSplit;
    private double sumSplitMonth;
    private double posSplitAmountMonth;
    private double qrSplitAmountMonth;
    /**
     * The terminal counts are ints and are not linked: setting activateTerminalNumMon to 3 and
     * unactivatedTerminalNumMon to 2 leaves terminalNumMon unchanged.
     */
    private int terminalNum;
    private int terminalNumMon;
    private int activateTerminalNumMon;
    private int unactivatedTerminalNumMon;
    private String mobile;

    /**
     * Returns null if agentNo was never set, with no empty-string fallback.
     */
    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    /**
     * mobile is passed through as given, and no format is checked.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public double getSumAmountMonth() {
        return sumAmountMonth;
    }

    public void setSumAmountMonth(double sumAmountMonth) {
        this.sumAmountMonth = sumAmountMonth;
    }

    public double getPosAmountMonth() {
        return posAmountMonth;
    }

    public void setPosAmountMonth(double posAmountMonth) {
        this.posAmountMonth = posAmountMonth;
    }

    public double getQrAmountMonth() {
        return qrAmountMonth;
    }

    public void setQrAmountMonth(double qrAmountMonth) {
        this.qrAmountMonth = qrAmountMonth;
    }

    public double getSumSplit() {
        return sumSplit;
    }

    public void setSumSplit(double sumSplit) {
        this.sumSplit = sumSplit;
    }

    public double getSumSplitMonth() {
        return sumSplitMonth;
    }

    public void setSumSplitMonth(double sumSplitMonth) {
        this.sumSplitMonth = sumSplitMonth;
    }

    public double getPosSplitAmountMonth() {
        return posSplitAmountMonth;
    }

    public void setPosSplitAmountMonth(double posSplitAmountMonth) {
        this.posSplitAmountMonth = posSplitAmountMonth;
    }

    public double getQrSplitAmountMonth() {
        return qrSplitAmountMonth;
    }

    public void setQrSplitAmountMonth(double qrSplitAmountMonth) {
        this.qrSplitAmountMonth = qrSplitAmountMonth;
    }

    public int getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(int terminalNum) {
        this.terminalNum = terminalNum;
    }

    public int getTerminalNumMon() {
        return terminalNumMon;
    }

    public void setTerminalNumMon(int terminalNumMon) {
        this.terminalNumMon = terminalNumMon;
    }

    public int getActivateTerminalNumMon() {
        return activateTerminalNumMon;
    }

    public void setActivateTerminalNumMon(int activateTerminalNumMon) {
        this.activateTerminalNumMon = activateTerminalNumMon;
    }

    public int getUnactivatedTerminalNumMon() {
        return unactivatedTerminalNumMon;
    }

    public void setUnactivatedTerminalNumMon(int unactivatedTerminalNumMon) {
        this.unactivatedTerminalNumMon = unactivatedTerminalNumMon;
    }
}
