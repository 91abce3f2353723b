/*
 * Binds split detail rows: an icon picked from the item's type, then type name, terminal merchant
 * name, order number, creation time, and the transaction and split amounts, each formatted by
 * MyApplication.formatTwoDecimals behind a ¥ sign.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.SplitData;

import java.util.List;

/**
 * 分润明细
 */


public class SplitAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<SplitData> {
    private int mode;
    public SplitAdapter(Context context, int layoutId, List<SplitData> datas) {
        super(context, layoutId, datas);
    }
    public SplitAdapter(Context context, int layoutId, List<SplitData> datas, int mode) {
        this(context, layoutId, datas);
        this.mode = mode;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final SplitData splitData, int position) {
        // A null type skips every setter, so a recycled row keeps the text, icon and visibility of
        // its earlier item.
        if (splitData.getType()!=null){

            String splitType = splitData.getType();
            // Types "0" and "1" share one icon; any other non-null value, expected or not, gets
            // the other.
            if ("0".equals(splitType) || "1".equals(splitType)){
                holder.setImageResource(R.id.iv_icon, R.drawable.mingxi_icon_p);
            }else {
                holder.setImageResource(R.id.iv_icon, R.drawable.mingxi_icon_ma);
            }
            holder.setText(R.id.tv_des, splitData.getTypeNm());  //分润类型
            holder.setText(R.id.tv_name, splitData.getTerminalMerchantName());  //终端机构名
            holder.setText(R.id.tv_serial_number, "订单编号:"+ splitData.getSourceNo());       //订单编号
            holder.setText(R.id.tv_date, splitData.getCreateTime());//创建时间
            holder.setText(R.id.tv_deal_amount, "交易金额:¥"+ MyApplication.formatTwoDecimals(splitData.getTransactionAmount()));
            holder.setText(R.id.tv_1, "分润金额:");  //金额
            holder.setText(R.id.tv_split_amount, "¥"+ MyApplication.formatTwoDecimals(splitData.getProfitAmount()));    //金额
            // Both views are made visible on every bind, so a reused row never keeps them hidden.
            holder.setVisible(R.id.view_line, true);
            holder.setVisible(R.id.tv_deal_amount, true);

        }

    }



}
