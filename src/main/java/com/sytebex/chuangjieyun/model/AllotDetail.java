/*
 * One page of machine transfers. Each row carries a product image and name, a unit count, an agent
 * name and a time.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * Machine-transfer history (paged).
 */
public class AllotDetail {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imageUrl;
        private String termName;
        /**
         * Declared as an int, so a row missing count reads as 0 instead of failing.
         */
        private int count;
        private String agenName;
        private String createTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTermName() {
            return termName;
        }

        public int getCount() {
            return count;
        }

        public String getAgenName() {
            return agenName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
