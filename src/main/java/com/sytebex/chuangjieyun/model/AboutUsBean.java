/*
 * Holds two text values, aboutUs and kfTel, and turns null into an empty string both when storing
 * and when reading, so callers never get null back.
 */
package com.sytebex.chuangjieyun.model;

public class AboutUsBean {
    private String aboutUs;
    private String kfTel;

    public String getAboutUs() {
        return aboutUs == null ? "" : aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs == null ? "" : aboutUs;
    }

    public String getKfTel() {
        return kfTel == null ? "" : kfTel;
    }

    public void setKfTel(String kfTel) {
        this.kfTel = kfTel == null ? "" : kfTel;
    }
}
