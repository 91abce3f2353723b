package com.mcxtzhang.indexlib.IndexBar.processor;

import com.mcxtzhang.indexlib.IndexBar.bean.IndexableItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 将数据转为拼音、生成索引Tag并排序
 */
public class PinyinIndexProcessor implements IndexProcessor {

    /**
     * 为每个需要转拼音的item生成全拼并赋值给它
     */
    @Override
    public IndexProcessor convertToPinyin(List<? extends IndexableItem> itemEntities) {
        if (itemEntities == null || itemEntities.isEmpty()) {
            return this;
        }
        int size = itemEntities.size();
        for (int i = 0; i < size; i++) {
            IndexableItem item = itemEntities.get(i);
            StringBuilder pinyin = new StringBuilder();
            // Items that don't need pinyin keep whatever BaseIndexPinyin they already had.
            if (item.isNeedToPinyin()) {
                String target = item.getTarget();
                //遍历target的每个char得到它的全拼音
                for (int j = 0; j < target.length(); j++) {
                    char c = target.charAt(j);
                    // 拼接   收集每个汉字的全拼音
                    pinyin.append(com.github.promeg.pinyinhelper.Pinyin.toPinyin(c).toUpperCase());
                }
                // 设置Model的BaseIndexPinyin
                item.setBaseIndexPinyin(pinyin.toString());
            }
        }
        return this;
    }

    /**
     * 为每一个item设置它的最终 Tag，也就是它归属于哪个字母开头
     *
     * @param sourceList
     */
    @Override
    public IndexProcessor fillIndexTag(List<? extends IndexableItem> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            IndexableItem item = sourceList.get(i);
            if (item.isNeedToPinyin()) {
                // This needs the pinyin, so convertToPinyin must run first. Only the first
                // character decides the tag.
                String pinyin = item.getBaseIndexPinyin();
                String firstChar = pinyin.length() > 0 ? pinyin.substring(0, 1) : "#";
                // The pinyin is upper-cased, so "ZHANGSAN" gets tag "Z". A leading digit or symbol,
                // or an empty target, gets "#".
                if (firstChar.matches("[A-Z]")) {
                    item.setBaseIndexTag(firstChar);
                } else {
                    item.setBaseIndexTag("#");
                }
            }
        }
        return this;
    }

    /*
        得到了全拼就赋值给它的属性，同时生成它对应的Tag并赋值给它，最后对集合进行排序
     */
    @Override
    public IndexProcessor sortSourceData(List<? extends IndexableItem> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        // The order matters: the tags are derived from the pinyin, and the sort reads both.
        convertToPinyin(sourceList);
        fillIndexTag(sourceList);
        // 根据pinyin进行排序
        Collections.sort(sourceList, new Comparator<IndexableItem>() {
            // "#" 排在最后，其余按拼音排序
            @Override
            public int compare(IndexableItem lhs, IndexableItem rhs) {
                // Between two pinyin items, a "#" tag goes after letter tags. Otherwise, two "#"
                // items included, the full pinyin strings are compared, so "LI" comes before "LIU".
                if (lhs.isNeedToPinyin() && rhs.isNeedToPinyin()) {
                    if (lhs.getBaseIndexTag().equals("#") && !rhs.getBaseIndexTag().equals("#")) {
                        return 1;
                    } else if (rhs.getBaseIndexTag().equals("#") && !lhs.getBaseIndexTag().equals("#")) {
                        return -1;
                    } else {
                        return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
                    }
                } else {
                    //不需要转拼音的排在前面，彼此保持原序
                    return Boolean.compare(lhs.isNeedToPinyin(), rhs.isNeedToPinyin());
                }
            }
        });
        return this;
    }

    /**
     * 获取最终生成的Tag List<Model>
     *
     * @param sourceList
     * @param result
     */
    @Override
    public IndexProcessor collectIndexTags(List<? extends IndexableItem> sourceList, List<String> result) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            String tag = sourceList.get(i).getBaseIndexTag();
            //判断目标是否在原来集合内  在  不插入
            if (!result.contains(tag)) {
                result.add(tag);
            }
        }
        return this;
    }

}
