/*
 * One page of withdrawal records. Each row has a bank logo and name, the bankNoHidden card field,
 * a type label, a time and an amount.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * Withdrawal records (paged).
 */
public class DepositRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String logo;
        private String bankName;
        private String bankNoHidden;
        private String typeName;
        private String createTime;
        /**
         * A double, so adding several amounts can give values like 0.30000000000000004; display
         * code must round them.
         */
        private double amount;

        public String getLogo() {
            return logo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNoHidden() {
            return bankNoHidden;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
