package com.sytebex.chuangjieyun.model;

/**
 * One entry of getProductCashBackAgentUrl (a plain array): an agent's activation
 * reward for one terminal model.
 */
public class ProductAgencyBean {

    private String id;
    private String termModel;
    private String activeAmount;

    public String getId() {
        return id;
    }

    public String getTermModel() {
        return termModel;
    }

    public String getActiveAmount() {
        return activeAmount;
    }
}
