package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of shareQrCodeUrl: the invite link, its code and the poster images.
 */
public class QrCodeBean {

    private String linkUrl;
    private String inviteCode;
    private List<String> photoList;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
