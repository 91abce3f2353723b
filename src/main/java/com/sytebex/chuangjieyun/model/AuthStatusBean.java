/*
 * Real-name and bank-card verification state, plus the verified identity details.
 */
package com.sytebex.chuangjieyun.model;

/**
 * data of getRealNameBindCardInfoUrl. The two statuses are "Y" when done.
 */
public class AuthStatusBean {

    /**
     * Any value other than "Y", including null when the field is absent, means that step is not
     * done.
     */
    private String nameStatus;
    private String cardStatus;
    private String name;
    private String idNo;
    private String cardNo;

    public String getNameStatus() {
        return nameStatus;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getCardNo() {
        return cardNo;
    }
}
