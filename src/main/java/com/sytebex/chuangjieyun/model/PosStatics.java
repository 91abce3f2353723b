/*
 * Holds one page of per-agent terminal counts: data lists DataBean rows, each giving an agent's
 * number, avatar, name and mobile with counts of activated and not-yet-activated terminals. There
 * are getters only and no setters, so the values come from whatever deserializes the response.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * data of posStatisticsUrl (paged, no total).
 */
public class PosStatics {

    /**
     * Null when the response has no list; with no totalRecord here, a caller can only find the end
     * from a short or empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String agentNo;
        private String avatar;
        private String agentName;
        private String mobileNo;
        /**
         * Both counts are ints, so a count missing from the response reads as 0.
         */
        private int activateNum;
        private int unActivateNum;

        public String getAgentNo() {
            return agentNo;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public int getActivateNum() {
            return activateNum;
        }

        public int getUnActivateNum() {
            return unActivateNum;
        }
    }
}
