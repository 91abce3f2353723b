/*
 * Describes an item with an id, a termModel and a manufactureName for use with the indexlib pinyin
 * index bar, and is Serializable alongside its base class.
 */
package com.sytebex.chuangjieyun.model;

import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class FirmData extends BaseIndexPinyinBean implements Serializable {
    private int id;
    private int termModel;
    private String manufactureName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTermModel() {
        return termModel;
    }

    public void setTermModel(int termModel) {
        this.termModel = termModel;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    /**
     * A null or empty manufactureName gives "#", so "" returns "#" while "abc" returns "abc".
     */
    @Override
    public String getTarget() {
        return !TextUtils.isEmpty(manufactureName) ? manufactureName : "#";
    }
}
