/*
 * Contract for a list entry that can be grouped under an index tag: it gives the text to convert
 * and carries the resulting pinyin and tag.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * 可被索引的条目：IndexProcessor 据此转拼音、生成Tag并排序
 */
public interface IndexableItem {

    /**
     * 是否需要转拼音；不需要的条目保留原有的拼音和Tag
     */
    boolean isNeedToPinyin();

    /**
     * 需要转拼音的文字，如名称
     */
    String getTarget();

    void setBaseIndexPinyin(String baseIndexPinyin);

    String getBaseIndexPinyin();

    void setBaseIndexTag(String baseIndexTag);

    String getBaseIndexTag();
}
