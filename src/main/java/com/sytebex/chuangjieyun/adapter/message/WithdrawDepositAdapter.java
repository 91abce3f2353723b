/*
 * Shows withdrawal messages: each MessageBean.DataBean fills the title, the content (placed in the
 * tvPrice view) and the creation time of an item_withdrawdeposit row. The list is supplied through
 * setDataList; while it is null getItemCount returns 0. Holders get their views through
 * ButterKnife when constructed.
 */
package com.sytebex.chuangjieyun.adapter.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.MessageBean;

import java.util.List;

public class WithdrawDepositAdapter extends RecyclerView.Adapter{

    private final Context context;
    /**
     * Null until setDataList assigns the caller's list object.
     */
    private List<MessageBean.DataBean> dataList;

    public WithdrawDepositAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createWithdrawDepositHolder(parent, viewType);
    }

    @NonNull
    public WithdrawDepositHolder createWithdrawDepositHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawdeposit, parent, false);
        return new WithdrawDepositHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casting is safe because createWithdrawDepositHolder is the only holder source.
        bindWithdrawDepositHolder((WithdrawDepositHolder) holder, position);
    }

    public void bindWithdrawDepositHolder(@NonNull WithdrawDepositHolder holder, int position) {
        // A null list means zero rows, so this branch is only skipped on direct calls.
        if (dataList!=null){
            MessageBean.DataBean bean = dataList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            holder.tvPrice.setText(bean.getContent());
            holder.tvDate.setText(bean.getCreateTime());
        }
    }



    @Override
    public int getItemCount() {
        return dataList == null ? 0:dataList.size();
    }

    class  WithdrawDepositHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_date)
        TextView tvDate;

        public WithdrawDepositHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Stores the reference without notifying observers; rows reflect the new list only when
     * RecyclerView next rebinds or the caller requests a refresh.
     */
    public void setDataList(List<MessageBean.DataBean> items){
        this.dataList=items;
    }
}
