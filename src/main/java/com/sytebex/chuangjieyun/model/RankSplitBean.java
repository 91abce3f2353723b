/*
 * Holds one page of agent ranking rows with totalRecord. Each RankSplitData gives an agent's
 * avatar, name and number with three monthly figures, and only the terminal count among them is
 * numeric.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of posCountUrl, splitUrl and tradeListUrl (paged monthly rankings).
 */
public class RankSplitBean {

    private int totalRecord;
    private List<RankSplitData> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<RankSplitData> getData() {
        return data;
    }

    public static class RankSplitData {

        private String avatar;
        private String agentName;
        private String agentNo;
        /**
         * An int, 0 when absent; the two monthly sums below stay strings, so any arithmetic on
         * them needs parsing first.
         */
        private int activateTerminalNumMon;
        private String sumSplitMonth;
        private String sumAmountMonth;

        public String getAvatar() {
            return avatar;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAgentNo() {
            return agentNo;
        }

        public int getActivateTerminalNumMon() {
            return activateTerminalNumMon;
        }

        public String getSumSplitMonth() {
            return sumSplitMonth;
        }

        public String getSumAmountMonth() {
            return sumAmountMonth;
        }
    }
}
