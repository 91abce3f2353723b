/*
 * Carries a saved delivery address: the recipient's name, mobile, the region string and the
 * street-level address, all strings with getters only.
 */
package com.sytebex.chuangjieyun.model;

/**
 * data of shopAddressGetUrl. region is "province-city-district".
 */
public class ReceiveAddressBean {

    private String acceptName;
    private String mobile;
    private String region;
    private String address;

    public String getAcceptName() {
        return acceptName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }
}
