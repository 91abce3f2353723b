/*
 * Shows a list of Integer items with two row layouts chosen by position. The first row uses
 * product_view with a fixed launcher icon, and every later row uses agency_view with text built
 * from its value. Both delegates are registered in the constructor, and MultiItemTypeAdapter asks
 * each isForViewType which one renders a row.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;

import com.sytebex.chuangjieyun.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description:同一UI下多种布局
 */

public class HomeMultiAdapter extends MultiItemTypeAdapter<Integer> {

    public HomeMultiAdapter(Context context, List<Integer> datas) {
        super(context, datas);

        // The two position tests are complementary (0 versus non-zero), so each position matches
        // exactly one delegate.
        addItemViewDelegate(new ProductItemDelegate());    //注册了一个delegate，此时，我会根据条件来判断是否是这种类型
        addItemViewDelegate(new AgencyItemDelegate());    //注册了一个delegate，此时，我会根据条件来判断是否是这种类型


    }

    private class ProductItemDelegate implements ItemViewDelegate<Integer> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.product_view;
        }

        @Override
        public boolean isForViewType(Integer item, int position) {
            return position == 0;
        }

        @Override
        public void convert(ViewHolder holder, Integer s, int position) {
            // Ignores the item value, so this row looks the same whatever the list holds.
            holder.setImageResource(R.id.iv, R.mipmap.ic_launcher_round);
        }
    }


    private class AgencyItemDelegate implements ItemViewDelegate<Integer> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.agency_view;
        }

        @Override
        public boolean isForViewType(Integer item, int position) {
            return position != 0;
        }

        @Override
        public void convert(ViewHolder holder, Integer s, int position) {
            // Reads the value from mDatas by position rather than from the s parameter. For
            // example, list [7, 8, 9] at position 2 shows 第9条数据.
            holder.setText(R.id.tv, "第" + mDatas.get(position) + "条数据");
            holder.setBackgroundRes(R.id.iv, R.mipmap.ic_launcher);
        }
    }

}
