/*
 * Lists the products of one order in a RecyclerView. The item list and the order number are fixed
 * at construction, read on every bind, and no method here changes them. onCreateViewHolder
 * inflates item_order into an OrderItemHolder. onBindViewHolder fills that holder from the
 * ItemListBean at its position: logo image, product name, price, order number and quantity.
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
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.OrderBean;
import com.sytebex.chuangjieyun.utils.ImageLoader;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Stored as the caller's own list, not a copy. It may be null, in which case the adapter
     * reports no rows.
     */
    private final List<OrderBean.DataBean.ItemListBean> items;
    /**
     * Shared by every row, so each item shows the same order number.
     */
    private final String orderNo;

    public OrderItemAdapter(Context context, List<OrderBean.DataBean.ItemListBean> items, String orderNo) {
        this.context = context;
        this.items = items;
        this.orderNo = orderNo;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    @NonNull
    public OrderItemHolder createOrderHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createOrderHolder is the only source of holders for this adapter.
        bindOrderHolder((OrderItemHolder) holder, position);
    }

    public void bindOrderHolder(@NonNull OrderItemHolder holder, int position) {
        if (items != null) {
            OrderBean.DataBean.ItemListBean bean = items.get(position);
            String logo = bean.getLogo();
            ImageLoader.loadImage(context,logo,holder.ivIcon);
            holder.tvName.setText(bean.getProName());
            // The price goes straight to formatTwoDecimals, and "¥ " is put in front of the
            // result.
            holder.tvPrice.setText("¥ " + MyApplication.formatTwoDecimals(bean.getPrice()));
            holder.tvOrderNumber.setText("采购单号:" + orderNo);
            // A quantity of 3 shows as "X3".
            holder.tvCount.setText("X"+bean.getQuantity());
        }
    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0, so RecyclerView asks for no rows to bind.
        return items == null ? 0 : items.size();
    }

    //订单商品条目holder
    class OrderItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_order_number)
        TextView tvOrderNumber;
        @Bind(R.id.tv_count)
        TextView tvCount;

        public OrderItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
