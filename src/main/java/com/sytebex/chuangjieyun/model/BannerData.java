package com.sytebex.chuangjieyun.model;

/**
 * One banner: its image and the page it links to.
 */
public class BannerData {

    private String picture;
    private String linkUrl;

    public String getPicture() {
        return picture;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
