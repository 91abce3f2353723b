/*
 * Shows a list of allot records in a RecyclerView, one item_allot_details row per record with
 * image, terminal name, count, agent and time. The list starts empty, and rows appear only after
 * setData hands over a list, which redraws everything. Holders get their views through ButterKnife
 * when they are created and are filled in onBindViewHolder.
 */
package com.sytebex.chuangjieyun.adapter;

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
import com.sytebex.chuangjieyun.model.AllotDetail;
import com.sytebex.chuangjieyun.utils.ImageLoader;

import java.util.List;

public class AllotDetailsAdapter extends RecyclerView.Adapter<AllotDetailsAdapter.AllotDetailsHolder> {
    private final Context context;
    /**
     * Null until setData is called, and getItemCount then reports zero rows.
     */
    private List<AllotDetail.DataBean> dataList;

    public AllotDetailsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AllotDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_allot_details, parent, false);
        return new AllotDetailsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllotDetailsHolder holder, int position) {
        if (dataList != null) {
            final AllotDetail.DataBean bean = dataList.get(position);
            //图片
            ImageLoader.loadImage(context, bean.getImageUrl(), holder.ivImg);
            holder.tvName.setText(bean.getTermName());
            // String.valueOf keeps the count from being taken as a resource id by the int overload
            // of setText.
            holder.tvCount.setText(String.valueOf(bean.getCount()));
            holder.tvAgencyName.setText("调拨代理："+bean.getAgenName());
            holder.tvTime.setText("调拨时间："+bean.getCreateTime());

        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The list is kept by reference, so later changes made to it by the caller show only after
     * another notify call.
     */
    public void setData(List<AllotDetail.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    class AllotDetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_agency_name)
        TextView tvAgencyName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        public AllotDetailsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
