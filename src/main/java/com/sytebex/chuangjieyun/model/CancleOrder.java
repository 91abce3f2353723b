/*
 * Write-only request body: setters fill merNo and orderId, and a serializer reads the fields.
 */
package com.sytebex.chuangjieyun.model;

/**
 * Body of cancelOrderUrl.
 */
public class CancleOrder {

    private String merNo;
    private String orderId;

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
