/*
 * Shows notice messages: each MessageBean.DataBean fills the title, content and creation-time
 * views of an item_message row. Data arrives through setDataList, which stores the list and calls
 * notifyDataSetChanged; before that the list is null and getItemCount returns 0. Holders get their
 * views through ButterKnife when constructed.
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

public class NoticeAdapter extends RecyclerView.Adapter{

    private final Context context;
    /**
     * Null until setDataList; the adapter keeps the caller's list object rather than its own.
     */
    private List<MessageBean.DataBean> dataList;

    public NoticeAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    @NonNull
    public MessageHolder createMessageHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent,false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to cast: every holder this adapter creates is a MessageHolder.
        bindMessageHolder((MessageHolder) holder, position);
    }

    public void bindMessageHolder(@NonNull MessageHolder holder, int position) {
        // With a null list getItemCount is 0, so RecyclerView does not bind rows; the check covers
        // direct calls.
        if (dataList!=null){
            MessageBean.DataBean bean = dataList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            holder.tvContent.setText(bean.getContent());
            holder.tvDate.setText(bean.getCreateTime());
        }
    }



    @Override
    public int getItemCount() {
        return dataList == null ? 0:dataList.size();
    }

    class  MessageHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_date)
        TextView tvDate;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setDataList(List<MessageBean.DataBean> items){
        this.dataList=items;
        // Full refresh; RecyclerView rebinds every visible row against the new list.
        notifyDataSetChanged();
    }


}
