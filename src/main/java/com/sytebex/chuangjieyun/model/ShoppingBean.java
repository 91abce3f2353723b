package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of getShoppingCartProsUrl: the cart's products (only counted).
 */
public class ShoppingBean {

    private List<ShoppingData> data;

    public List<ShoppingData> getData() {
        return data;
    }

    public static class ShoppingData {
    }
}
