/*
 * One page of messages, each with a title, content, a time and an award type.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of messageListByTypeUrl (paged).
 */
public class MessageBean {

    /**
     * Total across all pages; data holds only the current page.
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

        private String title;
        private String content;
        private String createTime;
        /** "1" activation, "2" activity, "3" split */
        private String awardType;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * awardType is a String, so it must be compared against "1", "2" or "3" with equals, not
         * with ==.
         */
        public String getAwardType() {
            return awardType;
        }
    }
}
