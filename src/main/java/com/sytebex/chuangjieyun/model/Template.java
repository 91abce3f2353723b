/*
 * Serializable data holder for one rate template: an id and a name, a creation time kept as text,
 * several rates and a debit cap amount as doubles, and a provider number and a QR code URL as
 * strings. Implementing Serializable lets a whole instance be put into an Intent extra or a Bundle
 * as one object. Each field has a plain getter and setter.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;

public class Template implements Serializable {

    /**
     * Creation time is stored as the raw string it was given and is never parsed or checked as a
     * date here.
     */
    private String createTime;
    /**
     * Rates and the cap are stored exactly as set, with no range or unit checks, and each reads
     * 0.0 until it is set.
     */
    private double creditRate;
    private double debitCapAmount;
    private double debitRate;
    /**
     * id is a primitive int, so an unset template reports 0 rather than null.
     */
    private int id;
    private String name;
    private String providerNo;
    private String qrCodeUrl;
    private double qrRate;
    private double quickPayRate;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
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
}
