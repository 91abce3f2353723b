/*
 * Binds agent ranking rows and opens RankDetailActivity for the tapped agent. sortType picks which
 * monthly figure is shown: split amount, activated terminal count, or transaction amount, with
 * amounts of 10000 or more shown in 万元. setSortType and setTranDate configure the adapter.
 * sortType is read when a row binds, while tranDate is read when a row is tapped.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.RankSplitBean;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankDetailActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description: 排行榜adapter
 */

public class RankAdapter extends CommonAdapter<RankSplitBean.RankSplitData> {
    private String TAG = "RankAdapter";
    /*记录排行的类型,分润、激活还是流水*/
    private int sortType;
    /*日期*/
    private String tranDate;

    public RankAdapter(Context context, int layoutId, List<RankSplitBean.RankSplitData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RankSplitBean.RankSplitData dataBean, int position) {
        LogUtils.log(TAG, sortType + "");
        // Numbering starts at 4, so position 0 shows 4 and position 1 shows 5.
        holder.setText(R.id.tv_position, String.valueOf(position + 4));
        /*头像*/
        final String iconUrl = dataBean.getAvatar();
        /*代理商编号*/
        final String agencyNo = dataBean.getAgentNo();
        /*姓名*/
        final String agencyName = dataBean.getAgentName();

        if (!TextUtils.isEmpty(agencyName)) {
            holder.setText(R.id.tv_name, agencyName);
        } else {
            holder.setText(R.id.tv_name, "---");
        }

        // sortType 0 shows the split amount. A non-empty amount must be numeric, or parseFloat
        // throws NumberFormatException. A null or empty amount leaves tv_count unchanged.
        if (sortType == 0) {
            String amount = dataBean.getSumSplitMonth();
            if (!TextUtils.isEmpty(amount)) {
                float value = Float.parseFloat(amount);
                // Float concatenation always prints a decimal point: 500 shows 500.0元, 25000 shows
                // 2.5万元, and 9999.5 stays in 元.
                if (value < 10000) {
                    holder.setText(R.id.tv_count, value + "元");
                } else {
                    holder.setText(R.id.tv_count, value / 10000 + "万元");
                }
            }
        } else if (sortType == 1) {
            // sortType 1 shows the activated count with 个 appended.
            holder.setText(R.id.tv_count, dataBean.getActivateTerminalNumMon() + "个");
        } else {
            // Any other sortType uses the monthly transaction amount with the same 元/万元 rule.
            String amount = dataBean.getSumAmountMonth();
            if (!TextUtils.isEmpty(amount)) {
                float value = Float.parseFloat(amount);
                if (value < 10000) {
                    holder.setText(R.id.tv_count, value + "元");
                } else {
                    holder.setText(R.id.tv_count, value / 10000 + "万元");
                }
            }
        }

        bindDetailClick(holder, iconUrl, agencyName, agencyNo);
    }

    /**
     * avatar, name and number are captured at bind time. tranDate is read from the field at click
     * time, so a later setTranDate also affects rows already bound.
     */
    private void bindDetailClick(ViewHolder holder, final String avatar, final String agentName, final String agentNo) {
        holder.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RankDetailActivity.class);
                intent.putExtra("avatar", avatar);
                intent.putExtra("agentNo", agentNo);
                intent.putExtra("agentName", agentName);
                intent.putExtra("tranDate", tranDate);
                mContext.startActivity(intent);
            }
        });
    }

    /*设置排行的类型,分润、激活还是流水*/
    public void setSortType(int sortType) {
        // Takes effect on rows bound after the call. Rows already on screen keep their old figure
        // until they are rebound.
        this.sortType = sortType;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }
}
