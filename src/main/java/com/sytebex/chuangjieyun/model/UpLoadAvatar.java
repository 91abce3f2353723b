/*
 * Pairs an avatar string with a phone number for an avatar upload; both public fields are set by
 * the constructor and can still be changed afterwards.
 */
package com.sytebex.chuangjieyun.model;

/**
 * Desc:用于上传用户头像的model
 */

public class UpLoadAvatar {

    public UpLoadAvatar(String avatar, String phoneNo) {
        this.avatar = avatar;
        this.phoneNo = phoneNo;
    }


    public String avatar;    //用户头像
    public String phoneNo;    //用户电话号码

}
