/*
 * Holds one page of mall products with totalRecord. Each ProductData carries display fields read
 * from the response (name, logo, price, two return descriptions) and fields the app writes itself,
 * through the setters, while the user picks quantities and builds an order.
 */
package com.sytebex.chuangjieyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * data of getShopProUrl (paged).
 */
public class ProductBean {

    private int totalRecord;
    private List<ProductData> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<ProductData> getData() {
        return data;
    }

    /**
     * count is the quantity typed in the mall. productId and quantity are copied from id and count
     * when the product goes into an order's itemList.
     */
    public static class ProductData implements Serializable {

        private int id;
        private String name;
        private String logo;
        /**
         * A double, so sums over several products can show binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004); format before display.
         */
        private double price;
        /**
         * The one field here that is both written and read back; 0 until setCount is called.
         */
        private int count;
        private String actReturnDesc;
        private String reaReturnDesc;
        /**
         * productId and quantity have setters but no getters, so nothing in this class reads them;
         * each stays 0 until set.
         */
        private int productId;
        private int quantity;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public double getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getActReturnDesc() {
            return actReturnDesc;
        }

        public String getReaReturnDesc() {
            return reaReturnDesc;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
