package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of bannerListUrl as the home screen reads it; same shape as BannerBean.
 */
public class BannerImgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BannerData {
    }
}
