/*
 * Keeps seven values set once through the constructor; the fields are private and have no getters
 * or setters, so only reflection can read them afterwards.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

public class AllotBean {

    private String agenName;
    private String agenNo;
    private String imageUrl;
    private String mobileNo;
    private String parentNo;
    private String termName;
    /**
     * The constructor stores the caller's list reference as given, so later changes to that list
     * show here and a null list stays null.
     */
    private List<String> termSn;

    public AllotBean(String agenName, String agenNo, String imageUrl, String mobileNo, String parentNo,
        String termName, List<String> termSn) {
        this.agenName = agenName;
        this.agenNo = agenNo;
        this.imageUrl = imageUrl;
        this.mobileNo = mobileNo;
        this.parentNo = parentNo;
        this.termName = termName;
        this.termSn = termSn;
    }
}
