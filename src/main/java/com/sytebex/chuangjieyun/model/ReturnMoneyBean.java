/*
 * Holds one page of cashback rows with totalRecord and two wallet figures, sumAmount and balance.
 * These two belong to the account rather than to the page. Each ReturnMoneyData names the
 * terminal, merchant, time and type of one cashback and its amount.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of cashbackListUrl (paged), with the wallet sums.
 */
public class ReturnMoneyBean {

    private int totalRecord;
    /**
     * Both doubles default to 0.0 when absent, which looks the same as a real zero.
     */
    private double sumAmount;
    private double balance;
    private List<ReturnMoneyData> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public double getBalance() {
        return balance;
    }

    public List<ReturnMoneyData> getData() {
        return data;
    }

    public static class ReturnMoneyData {

        /** "ACTIVE_AMOUNT" or "ACTIVITY_AMOUNT" */
        private String cashbackType;
        private String termSn;
        private String createTime;
        private String merchantName;
        /**
         * A double, 0.0 when the response omits it.
         */
        private double activeAmount;

        public String getCashbackType() {
            return cashbackType;
        }

        public String getTermSn() {
            return termSn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public double getActiveAmount() {
            return activeAmount;
        }
    }
}
