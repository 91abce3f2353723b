/*
 * Holds one page of terminal detail rows plus totalRecord, the count across all pages. Each
 * DataBean gives a terminal's serial number, model and owning agent name, its creation and
 * activation times as raw strings, and remainingDay as an int.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of posStatisticsDetailUrl (paged).
 */
public class PosStaticsDetail {

    /**
     * 0 when absent; compare it with the rows loaded so far to know whether more pages remain.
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

        private String termSn;
        private String termModel;
        private String agentName;
        private String activateTime;
        private String createTime;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int remainingDay;

        public String getTermSn() {
            return termSn;
        }

        public String getTermModel() {
            return termModel;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getActivateTime() {
            return activateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getRemainingDay() {
            return remainingDay;
        }
    }
}
