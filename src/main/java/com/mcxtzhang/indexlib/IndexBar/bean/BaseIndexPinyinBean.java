/*
 * Abstract base for indexable items that stores the pinyin and tag values and always asks for
 * pinyin conversion, so a subclass only has to supply getTarget.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * 索引条目的基类：子类只需给出 getTarget()，拼音和Tag由 IndexBar 填入
 */
public abstract class BaseIndexPinyinBean implements IndexableItem {
    private String baseIndexPinyin;
    private String baseIndexTag;

    @Override
    public boolean isNeedToPinyin() {
        // Always true, so every subclass instance is marked for pinyin conversion.
        return true;
    }

    @Override
    public abstract String getTarget();

    @Override
    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    @Override
    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    @Override
    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
