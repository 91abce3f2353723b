/*
 * Holds one set of fee values, one for each payment kind named by its fields, plus an int cap for
 * the cash-card fee. Every field has a plain getter and setter with no checks. The fees are kept
 * as strings and are not parsed here, so callers must convert them before doing arithmetic. The
 * cap is an int and reads 0 when it was never set.
 */
package com.sytebex.chuangjieyun.model;

public class SnBean {

    private String cashCardFee;
    private int cashCardFeeCap;
    private String cloudFlashPayFee;
    private String creditCardFee;
    private String qrFee;

    public String getCashCardFee() {
        return cashCardFee;
    }

    public void setCashCardFee(String cashCardFee) {
        this.cashCardFee = cashCardFee;
    }

    public int getCashCardFeeCap() {
        return cashCardFeeCap;
    }

    public void setCashCardFeeCap(int cashCardFeeCap) {
        this.cashCardFeeCap = cashCardFeeCap;
    }

    public String getCloudFlashPayFee() {
        return cloudFlashPayFee;
    }

    public void setCloudFlashPayFee(String cloudFlashPayFee) {
        this.cloudFlashPayFee = cloudFlashPayFee;
    }

    public String getCreditCardFee() {
        return creditCardFee;
    }

    public void setCreditCardFee(String creditCardFee) {
        this.creditCardFee = creditCardFee;
    }

    public String getQrFee() {
        return qrFee;
    }

    public void setQrFee(String qrFee) {
        this.qrFee = qrFee;
    }
}
