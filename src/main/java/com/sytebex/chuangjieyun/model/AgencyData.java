package com.sytebex.chuangjieyun.model;

import android.text.TextUtils;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One entry of agencyListUrl / otherAgencyListUrl (a plain array), indexed A-Z by name.
 */
public class AgencyData extends BaseIndexPinyinBean {

    private String avatar;
    private String name;
    private String merchantNo;
    private String mobileNo;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Returns "#" when name is null or empty.
     */
    @Override
    public String getTarget() {
        return !TextUtils.isEmpty(name) ? name : "#";
    }
}
