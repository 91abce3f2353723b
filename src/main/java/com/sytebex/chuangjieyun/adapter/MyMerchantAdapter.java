/*
 * Shows merchant records as cards in a RecyclerView. Callers load rows with replaceMerchants and
 * page in more with appendMerchants; both edit the one merchants list and then redraw the whole
 * list. For each row, RecyclerView calls onCreateViewHolder to inflate item_mymerchant into a
 * MyMerchantHolder. It then calls onBindViewHolder, which copies a DataBean's name, earnings,
 * terminal serial and name, last update time and trade amount into the row's views. Terminal type
 * 0 also gets a target-met icon.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sytebex.chuangjieyun.model.MyMerchant;

import java.util.ArrayList;
import java.util.List;

public class MyMerchantAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Assigned only here and only cleared and refilled afterwards, so getItemCount reports 0 until
     * data arrives.
     */
    private List<MyMerchant.DataBean> merchants = new ArrayList<>();

    public MyMerchantAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMerchantHolder(parent, viewType);
    }

    @NonNull
    public MyMerchantHolder createMerchantHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mymerchant, parent, false);
        return new MyMerchantHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyMerchantHolder.
        bindMerchantHolder((MyMerchantHolder) holder, position);
    }

    public void bindMerchantHolder(@NonNull MyMerchantHolder holder, int position) {

        if (merchants != null) {
            MyMerchant.DataBean bean = merchants.get(position);
            holder.tvMerchantName.setText(bean.getMerchantName());
            // Earnings arrive as text: a non-empty value such as "12.5" is parsed to 12.5, passed
            // to formatTwoDecimals and prefixed with "¥ ". Non-empty text must be numeric, or
            // parseDouble throws NumberFormatException.
            String earnings = bean.getEarnings();
            if (!TextUtils.isEmpty(earnings)) {
                holder.tvShouyi.setText("¥ " + MyApplication.formatTwoDecimals(Double.parseDouble(earnings)));
            } else {
                // Empty or null earnings still set text (a formatted zero), so a recycled holder
                // never keeps the previous row's figure.
                holder.tvShouyi.setText("¥ " + MyApplication.formatTwoDecimals(0.00));
            }

            holder.tvSnNumber.setText(bean.getTermSn());
            holder.tvJjName.setText(bean.getTermName());
            String lastUpdateTime = bean.getLastUpdateTime();
            // A null or empty time shows "---" instead of a blank field.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                holder.tvActiveTime.setText("---");
            } else {
                holder.tvActiveTime.setText(lastUpdateTime);
            }

            // Parsed and formatted the same way as earnings, with a fixed credit-card-only note
            // appended after the amount; empty text shows a zero amount with the same note.
            String tradeAmount = bean.getTradeAmount();
            if (!TextUtils.isEmpty(tradeAmount)) {
                holder.tvDealAmount.setText("¥ " + MyApplication.formatTwoDecimals(Double.parseDouble(tradeAmount)) + "(仅贷记卡)");
            } else {
                holder.tvDealAmount.setText("¥ " + MyApplication.formatTwoDecimals(0.00) + "(仅贷记卡)");
            }

            String activityStatus = bean.getActivityStatus();  //Y代表已达标

            int terminalType = bean.getTerminalType();

            if (terminalType==0) {  //仅终端类型为0时显示达标标签
                holder.ivIcon.setVisibility(View.VISIBLE);
                // "Y" means the target was met. Any other value, or none, gets the not-met icon and
                // the gray background.
                if ("Y".equals(activityStatus)) {
                    holder.ivIcon.setImageResource(R.drawable.wodehsnaghu_yidabiao);
                    holder.llTop.setBackgroundResource(R.drawable.merchant_blue_bg);
                } else {
                    holder.ivIcon.setImageResource(R.drawable.wodeshanghu_weidabiao);
                    holder.llTop.setBackgroundResource(R.drawable.merchant_gray_bg);
                }
            }else {
                // Other terminal types only hide the icon. llTop's background is not set in this
                // branch, so it keeps whatever background the view already had.
                holder.ivIcon.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return merchants == null ? 0 : merchants.size();
    }

    //替换商户
    public void replaceMerchants(List<MyMerchant.DataBean> list) {
        // Clears, then copies the given items into the adapter's own list rather than keeping the
        // caller's list. Later adds or removes on the caller's list therefore don't reach the
        // adapter. The argument must not be null, because addAll throws on null.
        if (merchants != null) {
            merchants.clear();
            merchants.addAll(list);
        }
        // No per-item change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }

    //添加更多商户
    public void appendMerchants(List<MyMerchant.DataBean> list) {
        if (list != null) {
            // A null page is skipped but the list is still redrawn. New rows go after the existing
            // ones, so earlier positions stay the same.
            merchants.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are not private, so the binder class in the same package can assign them during
     * ButterKnife.bind.
     */
    class MyMerchantHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_merchant_name)
        TextView tvMerchantName;
        @Bind(R.id.tv_shouyi)
        TextView tvShouyi;
        @Bind(R.id.tv_sn_number)
        TextView tvSnNumber;
        @Bind(R.id.tv_jj_name)
        TextView tvJjName;
        @Bind(R.id.tv_active_time)
        TextView tvActiveTime;
        @Bind(R.id.tv_deal_amount)
        TextView tvDealAmount;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        public MyMerchantHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
