/*
 * One page of shop orders. Each order is Serializable together with its item list, so a whole
 * order is written out as one object graph.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * data of getOrderListUrl (paged).
 */
public class OrderBean {

    private int totalRecord;
    private List<DataBean> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int here, while CancleOrder.orderId is a String, so cancelling an order needs a
         * conversion.
         */
        private int orderId;
        private String orderNo;
        private String createTime;
        /**
         * The order's own quantity; nothing here checks it against the sum of the quantities in
         * itemList.
         */
        private int quantity;
        private double amount;
        /** 1 not sent, 2 sent, 3 cancelled */
        private int status;
        private List<ItemListBean> itemList;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in the bean, so status is the one order field that can change after
         * loading, for example to 3 to mark the order cancelled.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Must stay Serializable because DataBean is, and serializing an order also writes every
         * ItemListBean in its list.
         */
        public static class ItemListBean implements Serializable {

            private String logo;
            private String proName;
            private double price;
            private int quantity;

            public String getLogo() {
                return logo;
            }

            public String getProName() {
                return proName;
            }

            public double getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
