/*
 * Steps for preparing indexable data. Each method returns an IndexProcessor so the calls can be
 * chained, and collectIndexTags takes a result list, which IndexBar passes in empty and then
 * displays.
 */
package com.mcxtzhang.indexlib.IndexBar.processor;

import com.mcxtzhang.indexlib.IndexBar.bean.IndexableItem;

import java.util.List;

/**
 * 将数据转为拼音、生成索引Tag、排序并收集Tag
 */
public interface IndexProcessor {

    IndexProcessor convertToPinyin(List<? extends IndexableItem> itemEntities);

    IndexProcessor fillIndexTag(List<? extends IndexableItem> sourceList);

    IndexProcessor sortSourceData(List<? extends IndexableItem> sourceList);

    IndexProcessor collectIndexTags(List<? extends IndexableItem> sourceList, List<String> result);
}
