/*
 * One page of merchants tied to terminals, with a count of all records across pages.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of terminalMerchantListUrl (paged).
 */
public class MerchantBean {

    /**
     * Counts all records on the server, not just this page, so it can exceed data.size().
     */
    private int totalRecord;
    private List<DataBean> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String merchantName;
        /** "Y" = direct */
        private String direct;
        /**
         * Serial number of the terminal this merchant row belongs to.
         */
        private String termSn;
        /** "ACTIVE" = activated */
        private String status;
        private String createTime;

        public String getMerchantName() {
            return merchantName;
        }

        public String getDirect() {
            return direct;
        }

        public String getTermSn() {
            return termSn;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
