/*
 * Wraps the banner list; data stays null if the answer has none.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of bannerListUrl / BANNER_LIST.
 */
public class BannerBean {

    private List<BannerData> data;

    public List<BannerData> getData() {
        return data;
    }
}
