/*
 * Shows a list of terminal records in a RecyclerView in one of two modes: mode 0 shows the
 * activation time and the cashback days left, and any other value shows the stock-in time and the
 * days left for a valid activation. Rows come in through setData, which replaces the list, or
 * addData, which appends to it, and each call redraws the whole list. Every row uses the same
 * layout and holder, whose views Butter Knife binds by id.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.PosStaticsDetail;

import java.util.ArrayList;
import java.util.List;

public class ActivateAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setData copies the caller's rows into this list rather than keeping
     * the caller's list.
     */
    private List<PosStaticsDetail.DataBean> items = new ArrayList<>();
    private final Context context;
    private final int mode;

    /**
     * @param mode 0 激活  其他 入库
     */
    public ActivateAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ActivateHolder instances,
        // whatever the view type.
        bindHolder((ActivateHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ActivateHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activite, parent, false);
        return new ActivateHolder(view);
    }

    public void bindHolder(@NonNull ActivateHolder holder, int position) {
        if (items == null) return;
        PosStaticsDetail.DataBean dataBean = items.get(position);
        if (dataBean == null) return;
        //绑定数据

        holder.tvSnNumber.setText(dataBean.getTermSn());//SN编码
        holder.tvSnType.setText(dataBean.getTermModel());//型号
        holder.tvMerchantName.setText(dataBean.getAgentName());
        if (mode == 0) {
            holder.tvName1.setText("激活时间:");
            holder.tvActivateTime.setText(dataBean.getActivateTime());//激活时间
            holder.tvName2.setText("活动返现剩余天数:");
            int remainingDay = dataBean.getRemainingDay();
            // Up to 30 days left shows red text. Exactly 0 adds the expired note, and any other
            // value up to 30, negative ones included, adds the expiring-soon note. For example, 12
            // shows "12天 (即将到期)" in red, and 45 shows "45天" in the normal colour.
            if (remainingDay <= 30) {
                holder.tvResidueTime.setTextColor(context.getResources().getColor(R.color.red));
                if (remainingDay == 0) {
                    holder.tvResidueTime.setText(dataBean.getRemainingDay() + "天 (已失效)");//剩余时间
                } else {
                    holder.tvResidueTime.setText(dataBean.getRemainingDay() + "天 (即将到期)");//剩余时间
                }
            } else {
                // The colour is set on both branches because holders are reused, and a row that
                // was red would keep red text unless it is reset here.
                holder.tvResidueTime.setTextColor(context.getResources().getColor(R.color.c_2C2D2F));
                holder.tvResidueTime.setText(dataBean.getRemainingDay() + "天");//剩余时间
            }
        } else {
            holder.tvName1.setText("入库时间:");
            // Stock-in mode reads the creation time instead of the activation time, but applies
            // the same day thresholds and colours.
            holder.tvActivateTime.setText(dataBean.getCreateTime());//入库时间
            holder.tvName2.setText("有效激活剩余天数:");
            int remainingDay = dataBean.getRemainingDay();
            if (remainingDay <= 30) {
                holder.tvResidueTime.setTextColor(context.getResources().getColor(R.color.red));
                if (remainingDay == 0) {
                    holder.tvResidueTime.setText(dataBean.getRemainingDay() + "天 (已失效)");//剩余时间
                } else {
                    holder.tvResidueTime.setText(dataBean.getRemainingDay() + "天 (即将到期)");//剩余时间
                }
            } else {
                holder.tvResidueTime.setTextColor(context.getResources().getColor(R.color.c_2C2D2F));
                holder.tvResidueTime.setText(dataBean.getRemainingDay() + "天");//剩余时间
            }
        }


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Clears the current rows first, so a null argument leaves the list empty.
     */
    public void setData(List<PosStaticsDetail.DataBean> items) {
        if (this.items != null) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; a null argument adds nothing but still triggers a full
     * redraw.
     */
    public void addData(List<PosStaticsDetail.DataBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    class ActivateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_sn_number)
        TextView tvSnNumber;
        @Bind(R.id.tv_activate_time)
        TextView tvActivateTime;
        @Bind(R.id.ll_activate_time)
        LinearLayout llActivateTime;
        @Bind(R.id.tv_residue_time)
        TextView tvResidueTime;
        @Bind(R.id.ll_residue_time)
        LinearLayout llResidueTime;
        @Bind(R.id.tv_name1)
        TextView tvName1;
        @Bind(R.id.tv_name2)
        TextView tvName2;
        @Bind(R.id.tv_sn_type)
        TextView tvSnType;
        @Bind(R.id.tv_merchant_name)
        TextView tvMerchantName;

        public ActivateHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder, so each id must exist in
            // the inflated item_activite layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
