/*
 * Shows procurement messages: each MessageBean.DataBean fills the title, the content (placed in
 * the tvStatus view) and the creation time of an item_procurement row. setDataList swaps in a new
 * list and refreshes the whole view; before it is called the count is 0. Holder views are bound by
 * ButterKnife in the holder's constructor.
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

public class ProcurementAdapter extends RecyclerView.Adapter{

    private final Context context;
    /**
     * Null until setDataList; a null list gives zero rows.
     */
    private List<MessageBean.DataBean> dataList;

    public ProcurementAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored since every row uses item_procurement.
        return createProcurementHolder(parent, viewType);
    }

    @NonNull
    public ProcurementHolder createProcurementHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_procurement, parent, false);
        return new ProcurementHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail: onCreateViewHolder only ever returns ProcurementHolder.
        bindProcurementHolder((ProcurementHolder) holder, position);
    }

    public void bindProcurementHolder(@NonNull ProcurementHolder holder, int position) {
        if (dataList!=null){
            MessageBean.DataBean bean = dataList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // The status view shows the message content; there is no separate status field on the
            // bean read here.
            holder.tvStatus.setText(bean.getContent());
            holder.tvDate.setText(bean.getCreateTime());
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0:dataList.size();
    }

    class ProcurementHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_date)
        TextView tvDate;

        public ProcurementHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so tvTitle, tvStatus and tvDate are set before any bind
            // reads them.
            ButterKnife.bind(this,itemView);
        }
    }
    public void setDataList(List<MessageBean.DataBean> items){
        this.dataList=items;
        notifyDataSetChanged();
    }
}
