/*
 * Holds one page of stock rows with totalRecord. Each DataBean gives a product's id, logo, name,
 * price, repertory and repId; productStatus is its only field with a setter, so it can be changed
 * in place after loading.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * data of getProRepUrl (paged).
 */
public class StockInquiryBean {

    private int totalRecord;
    private List<DataBean> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a row can be written to a Bundle or Intent extra; every field is a String
     * or an int, so no extra code is needed for that.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String logo;
        private String name;
        /**
         * A string here, unlike ProductBean's double price, so it must be parsed before any
         * arithmetic.
         */
        private String price;
        private int repertory;
        private String repId;
        /** 1 = on sale */
        private int productStatus;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getRepertory() {
            return repertory;
        }

        public String getRepId() {
            return repId;
        }

        public int getProductStatus() {
            return productStatus;
        }

        /**
         * Changes only this object's value; nothing in this class sends it back anywhere.
         */
        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }
    }
}
