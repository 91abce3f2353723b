/*
 * One page of rate-change requests with their audit state; totalRecord counts all of them across
 * pages.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * data of getUpdateFeeInfoUrl (paged).
 */
public class FeeChangeBean {

    private int totalRecord;
    private List<DataBean> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable; its String, int and String fields are all serializable types, so default
     * serialization covers the whole row.
     */
    public static class DataBean implements Serializable {

        /** "0" = own settlement rate, else a terminal SN */
        private String termsn;
        /** 0 pending, 1 passed, 2 rejected */
        private int auditStatus;
        private String createTime;

        public String getTermsn() {
            return termsn;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
