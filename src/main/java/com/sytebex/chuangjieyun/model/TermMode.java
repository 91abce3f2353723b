package com.sytebex.chuangjieyun.model;

/**
 * One entry of getTermModelListUrl (a plain array).
 */
public class TermMode {

    private int id;
    private String termModel;

    public int getId() {
        return id;
    }

    public String getTermModel() {
        return termModel;
    }
}
