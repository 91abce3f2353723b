/*
 * Pairs a webStatus string with a list of MerCashBackBean entries. Each entry holds actAmount and
 * cumulativeAmount as text with matching Max and Min doubles, plus a pid and a proName. The outer
 * accessors pass values through, so getList can return null, while the nested class turns null
 * strings into "" on both set and get. Nothing here checks that a Min stays below its Max or that
 * the text amounts fall between them.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

public class MerCashBack {
    private String webStatus;
    private List<MerCashBackBean> list;

    public String getWebStatus() {
        return webStatus;
    }

    public void setWebStatus(String webStatus) {
        this.webStatus = webStatus;
    }

    /**
     * Returns the stored list or null, so callers that iterate it must check for null, unlike
     * MyMerchant.getData.
     */
    public List<MerCashBackBean> getList() {
        return list;
    }

    public void setList(List<MerCashBackBean> list) {
        this.list = list;
    }

    /**
     * Static, so an entry can be created on its own without an outer MerCashBack instance.
     */
    public static class MerCashBackBean {
        /**
         * actAmount is text while actAmountMax and actAmountMin are doubles, so comparing them
         * means parsing first, for example "50" to 50.0.
         */
        private String actAmount;
        private double actAmountMax;
        /**
         * The Min and Max doubles default to 0 when unset, so an entry with no bounds reads as Min
         * 0 and Max 0.
         */
        private double actAmountMin;
        private String pid;
        private String cumulativeAmount;
        private double cumulativeAmountMax;
        private double cumulativeAmountMin;
        private String proName;

        public double getActAmountMin() {
            return actAmountMin;
        }

        public void setActAmountMin(double actAmountMin) {
            this.actAmountMin = actAmountMin;
        }

        public String getCumulativeAmount() {
            // Null reads as "", so code that parses an unset cumulativeAmount gets "" rather than
            // a null pointer.
            return cumulativeAmount == null ? "" : cumulativeAmount;
        }

        public void setCumulativeAmount(String cumulativeAmount) {
            this.cumulativeAmount = cumulativeAmount == null ? "" : cumulativeAmount;
        }

        public double getCumulativeAmountMax() {
            return cumulativeAmountMax;
        }

        public void setCumulativeAmountMax(double cumulativeAmountMax) {
            this.cumulativeAmountMax = cumulativeAmountMax;
        }

        public double getCumulativeAmountMin() {
            return cumulativeAmountMin;
        }

        public void setCumulativeAmountMin(double cumulativeAmountMin) {
            this.cumulativeAmountMin = cumulativeAmountMin;
        }

        public String getActAmount() {
            return actAmount == null ? "" : actAmount;
        }

        public void setActAmount(String actAmount) {
            this.actAmount = actAmount == null ? "" : actAmount;
        }

        public double getActAmountMax() {
            return actAmountMax;
        }

        public void setActAmountMax(double actAmountMax) {
            this.actAmountMax = actAmountMax;
        }

        public String getPid() {
            return pid == null ? "" : pid;
        }

        public void setPid(String pid) {
            this.pid = pid == null ? "" : pid;
        }

        public String getProName() {
            return proName == null ? "" : proName;
        }

        public void setProName(String proName) {
            this.proName = proName == null ? "" : proName;
        }
    }

}
