/*
 * Holds numeric totals next to one agentNo string: POS and QR trading flow and profit, overall
 * sums, cashback amounts and counts, each with a plain getter and setter. Only agentNo gets null
 * handling, and it is stored and returned as an empty string. The numbers are primitives, so a
 * field that is never set reads as 0, not as missing.
 */
package com.sytebex.chuangjieyun.model;

public class DealFormBean {

    /**
     * Amounts are doubles, so 0.1 + 0.2 is held as 0.30000000000000004 rather than exactly 0.3.
     */
    private double posTradingFlow;
    private double posProfitAmount;
    /**
     * sumAgentNum, sumMerchantNum and terminalNumber are typed double like the amounts, so setting
     * 3 reads back as 3.0.
     */
    private double sumAgentNum;
    private double sumTradingFlow;
    private double sumCashBackAmount;
    private double sumMerchantNum;
    private double sumProfitAmount;
    /**
     * orderNum is the only int field here, so reading it into an int needs no cast, unlike its
     * double neighbours.
     */
    private int orderNum;
    private double terminalNumber;
    private double qrTradingFlow;
    private double qrProfitAmount;
    private String agentNo;
    /**
     * standardCashBackAmount and activeCashBackAmount sit beside sumCashBackAmount, but nothing
     * here ties the sum to the two parts, so each must be set on its own.
     */
    private double standardCashBackAmount;
    private double activeCashBackAmount;

    /**
     * Returns "" for a null agentNo, so callers can compare or display it without a null check.
     */
    public String getAgentNo() {
        return agentNo == null ? "" : agentNo;
    }

    public void setAgentNo(String agentNo) {
        // Stores null as "", so the field is null only before any setter call, and the getter
        // covers that case.
        this.agentNo = agentNo == null ? "" : agentNo;
    }

    public double getPosTradingFlow() {
        return posTradingFlow;
    }

    public void setPosTradingFlow(double posTradingFlow) {
        this.posTradingFlow = posTradingFlow;
    }

    public double getPosProfitAmount() {
        return posProfitAmount;
    }

    public void setPosProfitAmount(double posProfitAmount) {
        this.posProfitAmount = posProfitAmount;
    }

    public double getQrTradingFlow() {
        return qrTradingFlow;
    }

    public void setQrTradingFlow(double qrTradingFlow) {
        this.qrTradingFlow = qrTradingFlow;
    }

    public double getQrProfitAmount() {
        return qrProfitAmount;
    }

    public void setQrProfitAmount(double qrProfitAmount) {
        this.qrProfitAmount = qrProfitAmount;
    }

    public double getSumAgentNum() {
        return sumAgentNum;
    }

    public void setSumAgentNum(double sumAgentNum) {
        this.sumAgentNum = sumAgentNum;
    }

    public double getSumTradingFlow() {
        return sumTradingFlow;
    }

    public void setSumTradingFlow(double sumTradingFlow) {
        this.sumTradingFlow = sumTradingFlow;
    }

    public double getSumCashBackAmount() {
        return sumCashBackAmount;
    }

    public void setSumCashBackAmount(double sumCashBackAmount) {
        this.sumCashBackAmount = sumCashBackAmount;
    }

    public double getSumMerchantNum() {
        return sumMerchantNum;
    }

    public void setSumMerchantNum(double sumMerchantNum) {
        this.sumMerchantNum = sumMerchantNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getSumProfitAmount() {
        return sumProfitAmount;
    }

    public void setSumProfitAmount(double sumProfitAmount) {
        this.sumProfitAmount = sumProfitAmount;
    }

    public double getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(double terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public double getActiveCashBackAmount() {
        return activeCashBackAmount;
    }

    public void setActiveCashBackAmount(double activeCashBackAmount) {
        this.activeCashBackAmount = activeCashBackAmount;
    }

    public double getStandardCashBackAmount() {
        return standardCashBackAmount;
    }

    public void setStandardCashBackAmount(double standardCashBackAmount) {
        this.standardCashBackAmount = standardCashBackAmount;
    }
}
