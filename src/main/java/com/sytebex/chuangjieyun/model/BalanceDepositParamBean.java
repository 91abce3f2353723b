/*
 * Groups amount, cardNo, merNo and payPassword as public strings set once by the constructor;
 * amount is text too, and nothing checks any of them.
 */
package com.sytebex.chuangjieyun.model;

public class BalanceDepositParamBean {
    public String amount;
    public String cardNo;
    public String merNo;
    public String payPassword;

    public BalanceDepositParamBean(String amount, String cardNo, String merNo, String payPassword) {
        this.amount = amount;
        this.cardNo = cardNo;
        this.merNo = merNo;
        this.payPassword = payPassword;
    }
}
