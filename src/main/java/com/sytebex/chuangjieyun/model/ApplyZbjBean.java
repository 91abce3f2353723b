/*
 * A mutable holder for the manufactureName, merNo and termModel strings plus a list of termSns,
 * with plain getters and setters that pass values through unchanged, null included.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

public class ApplyZbjBean {

    /**
     * manufactureName :
     * merNo :
     * termModel :
     * termSns : []
     */

    private String manufactureName;
    private String merNo;
    private String termModel;
    private List<String> termSns;

    public String getManufactureName() {
        return manufactureName;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public String getTermModel() {
        return termModel;
    }

    public void setTermModel(String termModel) {
        this.termModel = termModel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<String> getTermSns() {
        return termSns;
    }

    public void setTermSns(List<String> termSns) {
        this.termSns = termSns;
    }
}
