/*
 * Describes one profit-share record: a type code and its display name, the merchant, a source
 * number, and the creation time as a string. Two doubles give the transaction amount and the
 * profit taken from it.
 */
package com.sytebex.chuangjieyun.model;

/**
 * One row of splitListUrl (element of SplitBean.data).
 */
public class SplitData {

    private String type;
    private String typeNm;
    private String terminalMerchantName;
    private String sourceNo;
    private String createTime;
    /**
     * Both amounts default to 0.0 when missing from the response.
     */
    private double transactionAmount;
    private double profitAmount;

    public String getType() {
        return type;
    }

    public String getTypeNm() {
        return typeNm;
    }

    public String getTerminalMerchantName() {
        return terminalMerchantName;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public double getProfitAmount() {
        return profitAmount;
    }
}
