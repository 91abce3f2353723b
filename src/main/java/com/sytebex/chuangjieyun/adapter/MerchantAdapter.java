/*
 * Binds merchant rows from MerchantBean.DataBean: the name with a "---" fallback, a direct badge,
 * and the terminal SN, which goes into the tv_phone view. When type is 1, a panel with activation
 * status and creation time is also shown. Any other type, including the default 0 from the
 * three-argument constructor, hides that panel.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.MerchantBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description:商户数据适配
 */

public class MerchantAdapter extends CommonAdapter<MerchantBean.DataBean> {
    private int type;

    public MerchantAdapter(Context context, int layoutId, List<MerchantBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public MerchantAdapter(Context context, int layoutId, List<MerchantBean.DataBean> datas, int type) {
        this(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, MerchantBean.DataBean dataBean, int position) {
        /*初始化一些数据*/
        String merchantName = dataBean.getMerchantName();
        if (TextUtils.isEmpty(merchantName)) {
            holder.setText(R.id.tv_name, "---");
        } else {
            holder.setText(R.id.tv_name, merchantName);
        }
        String direct = dataBean.getDirect();
        if (direct != null) {
            // The badge shows only for exactly "Y". Other non-null values hide it, and null leaves
            // it as it was.
            if (direct.equals("Y")) {
                View tvDirect = holder.getView(R.id.tv_zhishu);
                tvDirect.setVisibility(View.VISIBLE);
            } else {
                View tvDirect = holder.getView(R.id.tv_zhishu);
                tvDirect.setVisibility(View.GONE);
            }
        }
        /*终端SN*/
        holder.setText(R.id.tv_phone, dataBean.getTermSn());
        String merchantStatus = dataBean.getStatus();
        LinearLayout llRight = holder.getView(R.id.ll_right);
        if (type == 1) {
            llRight.setVisibility(View.VISIBLE);
            /*激活状态*/
            if ("ACTIVE".equals(merchantStatus)) {
                // Only ACTIVE shows 已激活, and every other status shows 已装机. A null status is
                // handled because equals is called on the constant.
                holder.setText(R.id.tv_status, "已激活");
            } else {
                holder.setText(R.id.tv_status, "已装机");
            }
            /*创建时间*/
            holder.setText(R.id.tv_time, dataBean.getCreateTime());
        } else {
            // In this branch the status and time views are not written.
            llRight.setVisibility(View.GONE);
        }
    }

}
