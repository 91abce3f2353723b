/*
 * Holds one set of daily totals: two counts as ints and two money amounts as doubles. Every field
 * defaults to zero until it is set, so a bean that was never filled reads as a day with no
 * activity.
 */
package com.sytebex.chuangjieyun.model;

public class TodayDataBean {

    private int agentNum;
    /**
     * The money amounts are doubles, so display them through a formatter, such as one with two
     * decimals, because raw toString prints ten million as 1.0E7.
     */
    private double cashBackAmount;
    private double profitAmount;
    private int merchantNum;

    public int getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(int agentNum) {
        this.agentNum = agentNum;
    }

    public double getCashBackAmount() {
        return cashBackAmount;
    }

    public void setCashBackAmount(double cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public int getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(int merchantNum) {
        this.merchantNum = merchantNum;
    }
}
