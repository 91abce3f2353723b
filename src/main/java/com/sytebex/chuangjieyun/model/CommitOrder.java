/*
 * Write-only order request. Setters fill the receiver, address, region, total amount, merchant and
 * item list, and whatever serializes the body reads the fields directly.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * Body of orderConfirmUrl.
 */
public class CommitOrder {

    private String acceptMobile;
    private String acceptName;
    private String address;
    /**
     * Stored exactly as given. Nothing here adds up itemList, so the caller must keep the amount
     * consistent with the items.
     */
    private double amount;
    private String merchantNo;
    private String region;
    /**
     * Holds ProductBean.ProductData entries, so each item is sent with whatever fields that type
     * carries.
     */
    private List<ProductBean.ProductData> itemList;

    public void setAcceptMobile(String acceptMobile) {
        this.acceptMobile = acceptMobile;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setItemList(List<ProductBean.ProductData> itemList) {
        this.itemList = itemList;
    }

    public static class CommitOrderData {

        private String productId;
        private int quantity;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
