/*
 * Binds one deposit record per row: the bank logo through ImageLoader, bank name with the hidden
 * card number, type name, creation time and the amount.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.DepositRecordBean;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DepositRecordAdapter extends CommonAdapter<DepositRecordBean.DataBean> {
    public DepositRecordAdapter(Context context, int layoutId, List<DepositRecordBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DepositRecordBean.DataBean bean, int position) {
        ImageView iv = holder.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext,bean.getLogo(),iv);
        // Full-width parentheses join the two parts, so name X and hidden number Y show as X（Y）. A
        // null part prints as "null" through string concatenation.
        holder.setText(R.id.tv_bank, bean.getBankName()+"（"+bean.getBankNoHidden()+"）");
        String type=bean.getTypeName();
        holder.setText(R.id.tv_type, type);
        holder.setText(R.id.tv_time, bean.getCreateTime());
        // The amount passes through MyApplication.formatTwoDecimals before the ¥ prefix is added.
        holder.setText(R.id.tv_amount, "¥" + MyApplication.formatTwoDecimals(bean.getAmount()));
    }
}
