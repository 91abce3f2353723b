/*
 * Binds agent list rows from AgencyBean.DataBean: avatar, name, masked phone, a direct badge and,
 * only when type is 1, a right-hand panel with real-name status and time. Each convert call reads
 * one bean and sets the views it touches. Null or empty fields fall back to the default icon or
 * "---".
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.AgencyBean;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.MaskUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description: 代理商adapter
 */

public class AgencyAdapter extends CommonAdapter<AgencyBean.DataBean> {
    /**
     * Picks the row variant. It stays 0 with the three-argument constructor, so only callers
     * passing 1 get the right-hand panel.
     */
    private int type;

    public AgencyAdapter(Context context, int layoutId, List<AgencyBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public AgencyAdapter(Context context, int layoutId, List<AgencyBean.DataBean> datas, int type) {
        this(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, AgencyBean.DataBean dataBean, int position) {
        /*初始化一些数据*/
        String iconUrl = dataBean.getAvatar();
        // A null or empty avatar URL uses the bundled default icon, and ImageLoader is not called
        // for that row.
        if (TextUtils.isEmpty(iconUrl)) {
            holder.setImageResource(R.id.iv_icon, R.drawable.other_icon_default);
        } else {
            ImageView iv = holder.getView(R.id.iv_icon);
            ImageLoader.loadImage(mContext, iconUrl, iv);
        }
        String agencyName = dataBean.getName();
        if (TextUtils.isEmpty(agencyName)) {
            holder.setText(R.id.tv_name, "---");
        } else {
            holder.setText(R.id.tv_name, agencyName);
        }
        String phoneNumber = dataBean.getMobileNo();
        // tv_phone gets the result of MaskUtils.maskPhone, not the raw mobile number.
        holder.setText(R.id.tv_phone, MaskUtils.maskPhone(phoneNumber));
        /*姓名*/
        String displayName = (dataBean.getName() == null || dataBean.getName().isEmpty()) ? "---" : dataBean.getName();
        holder.setText(R.id.tv_name, displayName);
        String direct = dataBean.getDirect();
        // Only an exact, case-sensitive "Y" shows the direct badge. Any other non-null value hides
        // it, and null leaves its visibility as it was.
        if (direct != null) {
            if (direct.equals("Y")) {
                View tvDirect = holder.getView(R.id.tv_zhishu);
                tvDirect.setVisibility(View.VISIBLE);
            } else {
                View tvDirect = holder.getView(R.id.tv_zhishu);
                tvDirect.setVisibility(View.GONE);
            }
        }
        LinearLayout llRight = holder.getView(R.id.ll_right);
        // With type 1, status "Y" shows 已实名 and anything else, null included, shows 未实名. A null or
        // empty auth time shows "---".
        if (type == 1) {
            llRight.setVisibility(View.VISIBLE);
            /*是否实名:status = Y 已实名, 否则未实名*/
            String authStatus = dataBean.getStatus();
            if ("Y".equals(authStatus)) {
                holder.setText(R.id.tv_status, "已实名");
            } else {
                holder.setText(R.id.tv_status, "未实名");
            }
            /*实名时间*/
            String agencyTime = (dataBean.getAuTime() == null || dataBean.getAuTime().isEmpty()) ? "---" : dataBean.getAuTime();
            holder.setText(R.id.tv_time, agencyTime);
        } else {
            // In this branch tv_status and tv_time are not written.
            llRight.setVisibility(View.GONE);
        }
    }
}
