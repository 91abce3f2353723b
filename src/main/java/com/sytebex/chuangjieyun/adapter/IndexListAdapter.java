/*
 * Single-layout list of Integer values: each row gets the text 第n条数据, built from its value, and
 * the launcher icon as background.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;

import com.sytebex.chuangjieyun.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexListAdapter extends CommonAdapter<Integer> {

    public IndexListAdapter(Context context, int layoutId, List<Integer> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Integer s, int position) {
        // For datas [3, 5], position 1 shows 第5条数据.
        holder.setText(R.id.tv, "第" + mDatas.get(position) + "条数据");
        holder.setBackgroundRes(R.id.iv, R.mipmap.ic_launcher);
    }
}
