/*
 * Wraps one page of merchants with no total count. Each DataBean is Serializable, so a whole row
 * can be passed on as one object.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * data of getMerListUrl (paged, no total).
 */
public class AgentManager {

    /**
     * Stays null, not empty, when the answer has no data field, so readers must check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Travels as the "dataBean" extra. info is not sent by the server: the screens set it to
     * "已完善" / "未完善" before opening the detail screens.
     */
    public static class DataBean implements Serializable {

        /**
         * All fields are Strings, so default Java serialization needs nothing extra. No
         * serialVersionUID is declared, so adding or removing a field changes the computed one.
         */
        private String id;
        private String merchantNo;
        private String merShortName;
        private String merName;
        private String avatar;
        /** "Y" / "N" */
        private String immediate;
        private String mobileNo;
        private String createTime;
        private String info;

        public String getId() {
            return id;
        }

        /**
         * id, merchantNo, immediate and info are the only fields with setters, so they are the
         * only ones that can change after the object is built.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public String getMerShortName() {
            return merShortName;
        }

        public String getMerName() {
            return merName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getImmediate() {
            return immediate;
        }

        public void setImmediate(String immediate) {
            this.immediate = immediate;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
