/*
 * Paged list of agents: totalRecord gives the overall count, and data holds one page of people.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of AGENCY_LIST and getSubordinateUrl (paged).
 */
public class AgencyBean {

    /**
     * Counts every matching record on the server, so it may be larger than data.size() on a single
     * page. It is 0 if the answer omits it.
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

        private String avatar;
        private String name;
        private String mobileNo;
        /** "Y" = direct */
        private String direct;
        /** "Y" = real-name verified */
        private String status;
        private String auTime;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getDirect() {
            return direct;
        }

        public String getStatus() {
            return status;
        }

        public String getAuTime() {
            return auTime;
        }
    }
}
