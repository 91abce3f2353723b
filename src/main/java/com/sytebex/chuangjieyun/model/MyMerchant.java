/*
 * Holds one page of results: the paging numbers currentPage, pageSize, startRecord, totalPage and
 * totalRecord, plus a list of DataBean rows. getData never returns null, because a null list gives
 * a new empty ArrayList. Each DataBean keeps its text fields free of null by turning null into ""
 * in every string setter and getter, and holds terminalType as an int.
 */
package com.sytebex.chuangjieyun.model;

import java.util.ArrayList;
import java.util.List;

public class MyMerchant {

    /**
     * The paging ints are stored as given; nothing checks that currentPage lies within totalPage
     * or derives totalPage from totalRecord and pageSize.
     */
    private int currentPage;
    private int pageSize;
    private int startRecord;
    private int totalPage;
    private int totalRecord;
    private List<DataBean> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(int startRecord) {
        this.startRecord = startRecord;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    /**
     * A null list gives a new empty ArrayList on each call, not a stored one, so items added to
     * that returned list are not kept; only a list passed to setData is.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Stores the reference as given, null included; the null case is handled in getData, not here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so rows can be created without an outer MyMerchant instance.
     */
    public static class DataBean {

        /**
         * Every string field below goes through null-to-"" conversion in both its setter and its
         * getter, so a row can be shown without null checks.
         */
        private String activityStatus;
        private String direct;
        private String earnings;
        private String lastUpdateTime;
        private String merchantName;
        private String status;
        private String termName;
        private String termSn;
        private String tradeAmount;
        /**
         * terminalType is the only int in the row and reads 0 when unset.
         */
        private int terminalType;

        /**
         * A plain int accessor with no range enforced.
         */
        public int getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(int terminalType) {
            this.terminalType = terminalType;
        }

        public String getEarnings() {
            return earnings == null ? "" : earnings;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings == null ? "" : earnings;
        }

        public String getActivityStatus() {
            return activityStatus == null ? "" : activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus == null ? "" : activityStatus;
        }

        public String getDirect() {
            return direct == null ? "" : direct;
        }

        public void setDirect(String direct) {
            this.direct = direct == null ? "" : direct;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime == null ? "" : lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime == null ? "" : lastUpdateTime;
        }

        public String getMerchantName() {
            return merchantName == null ? "" : merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName == null ? "" : merchantName;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }

        public String getTermName() {
            return termName == null ? "" : termName;
        }

        public void setTermName(String termName) {
            this.termName = termName == null ? "" : termName;
        }

        public String getTermSn() {
            return termSn == null ? "" : termSn;
        }

        public void setTermSn(String termSn) {
            this.termSn = termSn == null ? "" : termSn;
        }

        /**
         * tradeAmount is text and comes back as "" when unset, so parsing it as a number needs a
         * guard for empty input.
         */
        public String getTradeAmount() {
            return tradeAmount == null ? "" : tradeAmount;
        }

        public void setTradeAmount(String tradeAmount) {
            this.tradeAmount = tradeAmount == null ? "" : tradeAmount;
        }
    }

}
