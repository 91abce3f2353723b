/*
 * Lists orders in a RecyclerView. Each row shows one OrderBean.DataBean with its date, status,
 * quantity and total, and holds a nested RecyclerView whose OrderItemAdapter lists that order's
 * items. The bottom button acts on status at tap time: 1 sends a cancel request through
 * cancelOrder, 2 opens OrderDetailActivity, and any other value shows a toast. Data enters only
 * through setOrders, and until it is called getItemCount is 0. After a successful cancel, the
 * row's status is changed in memory and the list is redrawn.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.CancleOrder;
import com.sytebex.chuangjieyun.model.OrderBean;
import com.sytebex.chuangjieyun.model2.OrderCancelledEvent;
import com.sytebex.chuangjieyun.ui.activity.merchant.OrderDetailActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.view.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AllOrderAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Null until setOrders runs. setOrders keeps the caller's list itself, so later edits the
     * caller makes to that list show after the next notify.
     */
    private List<OrderBean.DataBean> orders;
    /**
     * Log tag for the raw cancel response.
     */
    private String tag = AllOrderAdapter.class.getSimpleName();
    private final int orderType;

    /**
     * The context is used to inflate rows, for toasts, for resource colors, to build the nested
     * adapter and to start activities.
     */
    public AllOrderAdapter(Context applicationContext, int orderType) {
        this.context = applicationContext;
        this.orderType = orderType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        bindItem((OrderViewHolder) holder, position);
    }

    @NonNull
    public OrderViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_item, parent, false);
        OrderViewHolder orderViewHolder = new OrderViewHolder(view);
        // The decoration is added once per holder, at creation. Adding it in bindItem would stack
        // another spacing each time a holder is reused.
        orderViewHolder.rlv.addItemDecoration(new SpaceItemDecoration(10));
        return orderViewHolder;
    }


    public void bindItem(@NonNull OrderViewHolder holder, final int position) {
        // orders is read without a null check, which holds because getItemCount returns 0 while it
        // is null, so no row is bound.
        final OrderBean.DataBean bean = orders.get(position);
        holder.tvDate.setText(bean.getCreateTime());
        // A new layout manager and OrderItemAdapter are built on each bind, so a reused row always
        // rebuilds its nested list for the new order.
        holder.rlv.setLayoutManager(new LinearLayoutManager(context));
        // For example, a quantity of 3 gives "共3件商品 合计:". The amount goes through
        // MyApplication.formatTwoDecimals behind a "¥" prefix.
        holder.tvGoodsCount.setText("共" + bean.getQuantity() + "件商品 合计:");
        holder.tvSumPrice.setText("¥" + MyApplication.formatTwoDecimals(bean.getAmount()));

        OrderItemAdapter itemAdapter = new OrderItemAdapter(context, bean.getItemList(), bean.getOrderNo());
        holder.rlv.setAdapter(itemAdapter);

        // bean.getStatus() is read when tapped, not when bound. So after a cancel sets status 3
        // and the row rebinds, the same button shows the toast instead.
        holder.tvBottomStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getStatus() == 1) {//点击取消
                    cancelOrder(bean);
                } else if (bean.getStatus() == 2) {//点击查看物流
                    OrderDetailActivity.start(context, bean);
                } else {
                    Toast.makeText(context, "该订单已取消", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Statuses 1 and 2 give a blue button and an enabled status label in c_358eff. Status 3
        // gives a gray button and a disabled label in c_999999. Any other value changes none of
        // these views.
        switch (bean.getStatus()) {
            case 1://待发货
                holder.tvBottomStatus.setBackgroundResource(R.drawable.blue_bg);
                holder.tvBottomStatus.setText("取消订单");
                holder.tvStatus.setText("待发货");
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.c_358eff));
                break;
            case 2://已发货
                holder.tvBottomStatus.setBackgroundResource(R.drawable.blue_bg);
                holder.tvBottomStatus.setText("查看物流");
                holder.tvStatus.setText("已发货");
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.c_358eff));
                break;
            case 3://已取消
                holder.tvBottomStatus.setBackgroundResource(R.drawable.gray_bg);
                holder.tvBottomStatus.setText("取消订单");
                holder.tvStatus.setText("已取消");
                holder.tvStatus.setEnabled(false);//不可编辑
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.c_999999));
                break;
        }
    }


    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.rlv)
        RecyclerView rlv;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_sum_price)
        TextView tvSumPrice;
        @Bind(R.id.tv_carriage)
        TextView tvCarriage;
        @Bind(R.id.tv_bottom_status)
        TextView tvBottomStatus;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Notifies the whole data set, so all rows rebind. Passing null empties the list.
     */
    public void setOrders(List<OrderBean.DataBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Builds a CancleOrder from the merchant number that MyApplication returns and the order id as
     * a string, and serializes it with Gson into the JSON body. That body and
     * ApiConfig.cancelOrderUrl go to an anonymous BaseRequest, whose callbacks handle the outcome.
     */
    private void cancelOrder(final OrderBean.DataBean dataBean) {

        CancleOrder cancleOrder = new CancleOrder();
        cancleOrder.setMerNo(MyApplication.getMerchantNo(context));
        cancleOrder.setOrderId(String.valueOf(dataBean.getOrderId()));

        Gson gson = new Gson();
        String bizContent = gson.toJson(cancleOrder);

        new BaseRequest(context, ApiConfig.cancelOrderUrl, bizContent) {

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResult(String data, String success, String msg) throws JSONException {
                // The raw response data is logged before success is checked.
                LogUtils.log(tag, data);
                // Only a success value of "1" counts. The status is then set to 3 locally rather
                // than reloaded, every row rebinds, and an OrderCancelledEvent is posted for other
                // subscribers. Any other value shows the returned message.
                if ("1".equals(success)) {
                    dataBean.setStatus(3);
                    notifyDataSetChanged();
                    ToastUtils.showShortToast(context, "取消订单成功！");
                    EventBus.getDefault().post(new OrderCancelledEvent());
                } else {
                    ToastUtils.showShortToast(context, msg);
                }
            }
        };
    }


}
