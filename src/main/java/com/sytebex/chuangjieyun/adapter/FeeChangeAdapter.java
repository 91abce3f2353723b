/*
 * Lists fee-rate change requests, one fee_item row each, and opens FeeChangeDetailActivity for the
 * request a row shows when it is tapped. A termsn of "0" marks a change of the user's own
 * settlement rate, shown with the agent-rate icon and the user name saved through SpUtils. Any
 * other termsn is a merchant change, shown with the merchant icon and the SN. Rows appear once
 * setData supplies a list.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.FeeChangeBean;
import com.sytebex.chuangjieyun.ui.activity.merchant.FeeChangeDetailActivity;
import com.sytebex.chuangjieyun.utils.SpUtils;

import java.util.List;

public class FeeChangeAdapter extends RecyclerView.Adapter<FeeChangeAdapter.FeeChangeHolder> {
    private final Context context;
    /**
     * Null until setData runs, which makes getItemCount return zero.
     */
    private List<FeeChangeBean.DataBean> dataList;

    public FeeChangeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FeeChangeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.fee_item, parent, false);
        return new FeeChangeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FeeChangeHolder holder, int position) {
        if (dataList != null) {
            final FeeChangeBean.DataBean bean = dataList.get(position);
            // getTermsn must not be null, since equals is called on it here and twice more below.
            holder.tvName.setText(bean.getTermsn().equals("0") ? "修改我的结算费率" : "修改商户费率");
            holder.ivIcon.setImageResource(bean.getTermsn().equals("0") ? R.drawable.change_agentrate_icon : R.drawable.change_merchant_icon);
            int auditStatus = bean.getAuditStatus();
            // Status 0 reads as pending review, 1 as approved and 2 as rejected; other values set
            // no text in this bind.
            switch (auditStatus) {
                case 0:
                    holder.tvStatus.setText("待审核");
                    break;
                case 1:
                    holder.tvStatus.setText("审核通过");
                    break;
                case 2:
                    holder.tvStatus.setText("审核驳回");
                    break;
            }
            holder.tvTime.setText(bean.getCreateTime());
            if (bean.getTermsn().equals("0")) {
                // A termsn of "0" is not an SN to show, so the row shows the value stored under
                // "userName", with "" passed as the default.
                holder.tvSn.setText("名称: "
                        + SpUtils.get(context, "userName", ""));
            } else {
               holder.tvSn.setText("SN: " + bean.getTermsn());
          }
            //点击跳转页面
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is final and captured per bind, so each click opens the request the row
                    // last showed.
                    FeeChangeDetailActivity.launch(context, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void setData(List<FeeChangeBean.DataBean> dataList) {

        this.dataList = dataList;
        notifyDataSetChanged();
    }

    class FeeChangeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_sn)
        TextView tvSn;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        public FeeChangeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
