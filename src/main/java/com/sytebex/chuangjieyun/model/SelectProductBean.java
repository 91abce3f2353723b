package com.sytebex.chuangjieyun.model;

/**
 * A product picked in the mall, with its quantity and sum.
 */
public class SelectProductBean {

    private int id;
    private int productCount;
    private double productSumPrice;

    public void setId(int id) {
        this.id = id;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductSumPrice(double productSumPrice) {
        this.productSumPrice = productSumPrice;
    }
}
