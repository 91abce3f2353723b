/*
 * Shows award messages in a RecyclerView: each MessageBean.DataBean fills the title, the content
 * (placed in the tvPrice view), the creation time, and an icon chosen from its award type. Rows
 * come from the list given to setDataList, which also refreshes the view; until then getItemCount
 * is 0. Holders inflate item_award and get their views through ButterKnife.
 */
package com.sytebex.chuangjieyun.adapter.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.MessageBean;

import java.util.List;

public class AwardAdapter extends RecyclerView.Adapter{

    private final Context context;
    /**
     * Null until setDataList; the caller's list is kept as is, so its later changes appear only
     * after a refresh.
     */
    private List<MessageBean.DataBean> dataList;

    public AwardAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so viewType is passed along but never picks a layout.
        return createAwardHolder(parent, viewType);
    }

    @NonNull
    public AwardHolder createAwardHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_award, parent, false);
        return new AwardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes AwardHolder instances.
        bindAwardHolder((AwardHolder) holder, position);
    }

    public void bindAwardHolder(@NonNull AwardHolder holder, int position) {
        if (dataList!=null) {
            MessageBean.DataBean bean = dataList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            holder.tvPrice.setText(bean.getContent());
            holder.tvDate.setText(bean.getCreateTime());
            // Types "1", "2" and "3" each pick an icon; any other value leaves the icon a recycled
            // row showed before. A null award type throws NullPointerException, since a switch on
            // a String calls hashCode on it.
            switch (bean.getAwardType()) {
                case "1":
                    holder.ivIcon.setImageResource(R.drawable.message_jihuo_icon);
                    break;
                case "2":
                    holder.ivIcon.setImageResource(R.drawable.message_huodong_icon);
                    break;
                case "3":
                    holder.ivIcon.setImageResource(R.drawable.message_fenrun_icon);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0:dataList.size();
    }

    class  AwardHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_date)
        TextView tvDate;

        public AwardHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; this must happen before bindAwardHolder reads
            // them.
            ButterKnife.bind(this,itemView);
        }
    }
    public void setDataList(List<MessageBean.DataBean> items){
        this.dataList=items;
        notifyDataSetChanged();
    }
}
