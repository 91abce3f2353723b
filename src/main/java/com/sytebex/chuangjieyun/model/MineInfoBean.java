/*
 * A mutable holder of ten values with plain getters and setters. agentNum, merNum and repertory
 * are kept as strings, while allBalance, dayMoney and monthMoney are doubles. No accessor converts
 * null, so string getters return null when unset, while the doubles read 0.
 */
package com.sytebex.chuangjieyun.model;

public class MineInfoBean {

    private String agentNum;
    /**
     * The three money fields are doubles, so 0.1 + 0.2 is stored as 0.30000000000000004, and
     * rounding for display is left to callers.
     */
    private double allBalance;
    private double dayMoney;
    private String merNum;
    private double monthMoney;
    private String repertory;
    /**
     * rmStatus and settleStatus are free strings, and no set of allowed values is enforced here.
     */
    private String rmStatus;
    private String settleStatus;
    /**
     * avatar and name come back exactly as set, null included.
     */
    private String avatar;
    private String name;

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public double getAllBalance() {
        return allBalance;
    }

    public void setAllBalance(double allBalance) {
        this.allBalance = allBalance;
    }

    public double getDayMoney() {
        return dayMoney;
    }

    public void setDayMoney(double dayMoney) {
        this.dayMoney = dayMoney;
    }

    public String getMerNum() {
        return merNum;
    }

    public void setMerNum(String merNum) {
        this.merNum = merNum;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getRepertory() {
        return repertory;
    }

    public void setRepertory(String repertory) {
        this.repertory = repertory;
    }

    public String getRmStatus() {
        return rmStatus;
    }

    public void setRmStatus(String rmStatus) {
        this.rmStatus = rmStatus;
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
