/*
 * Merchant's basic registration details: contact numbers, identity and bank numbers, short name,
 * business licence data and three image URLs.
 */
package com.sytebex.chuangjieyun.model;

/**
 * data of getMerBasicInfoNewUrl. idCardFront, idCardBack and registeredAddress (the licence
 * photo) are image URLs.
 */
public class BaseInfo {

    private String merName;
    private String mobileNo;
    /**
     * bankMobile is kept apart from mobileNo, so the two may hold different numbers.
     */
    private String bankMobile;
    private String idCardNo;
    private String bankNo;
    private String merShortName;
    private String businessLicenseNo;
    /**
     * Not one of the image fields named in the class comment, unlike the similarly named
     * registeredAddress below, so the two must not be swapped when loading pictures.
     */
    private String businessRegisteredAddress;
    private String idCardFront;
    private String idCardBack;
    private String registeredAddress;

    public String getMerName() {
        return merName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getMerShortName() {
        return merShortName;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getBusinessRegisteredAddress() {
        return businessRegisteredAddress;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }
}
