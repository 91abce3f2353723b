package com.sytebex.chuangjieyun.model;

/**
 * data of registerUrl: the merchant number given to the new account.
 */
public class RegisterBean {

    private String merNo;

    public String getMerNo() {
        return merNo;
    }
}
