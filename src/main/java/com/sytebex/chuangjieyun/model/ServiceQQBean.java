/*
 * Holds one kfQq string with a plain getter and setter; the getter returns null when the value is
 * unset.
 */
package com.sytebex.chuangjieyun.model;

public class ServiceQQBean {
    private String kfQq;

    public String getKfQq() {
        return kfQq;
    }

    public void setKfQq(String kfQq) {
        this.kfQq = kfQq;
    }
}
