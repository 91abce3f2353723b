/*
 * Binds cashback records: a label and icon chosen by cashback type, then terminal SN, creation
 * time, merchant name, and the active amount with a ¥ prefix.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.ReturnMoneyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReturnMoneyAdapter extends CommonAdapter<ReturnMoneyBean.ReturnMoneyData> {

    private int type;

    public ReturnMoneyAdapter(Context context, int layoutId, List<ReturnMoneyBean.ReturnMoneyData> datas) {
        super(context, layoutId, datas);
    }

    public ReturnMoneyAdapter(Context context, int layoutId, List<ReturnMoneyBean.ReturnMoneyData> datas, int type) {
        this(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ReturnMoneyBean.ReturnMoneyData returnMoneyData, int position) {
        String cashbackType = returnMoneyData.getCashbackType();

        // cashbackType must be non-null, because a switch on a null String throws
        // NullPointerException. Only ACTIVE_AMOUNT and ACTIVITY_AMOUNT write tv_des and iv_icon;
        // any other value writes neither view.
        switch (cashbackType) {
            case "ACTIVE_AMOUNT":
                holder.setText(R.id.tv_des, "激活返现");
                holder.setImageResource(R.id.iv_icon,R.drawable.mingxi_icon_ji);
                break;
            case "ACTIVITY_AMOUNT":
                holder.setText(R.id.tv_des, "活动返现");
                holder.setImageResource(R.id.iv_icon,R.drawable.mingxi_icon_huo);
                break;
        }

        // The SN gets a fixed label prefix, so SN ABC shows 终端SN:ABC.
        holder.setText(R.id.tv_serial_number, "终端SN:" + returnMoneyData.getTermSn());
        holder.setText(R.id.tv_date, returnMoneyData.getCreateTime());
        holder.setText(R.id.tv_1, "返现金额:");
        holder.setText(R.id.tv_name, returnMoneyData.getMerchantName());
        // Both cashback types show getActiveAmount, passed through
        // MyApplication.formatTwoDecimals.
        holder.setText(R.id.tv_split_amount, "¥" + MyApplication.formatTwoDecimals(returnMoneyData.getActiveAmount()));
    }
}
