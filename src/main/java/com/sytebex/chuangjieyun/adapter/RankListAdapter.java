/*
 * Shows a ranking of agents in a RecyclerView, one row per RankSplitData, with a value column
 * chosen by the rankType given to the constructor. setRankData replaces the rows and the stored
 * tranDate; appendRankData only adds rows. Each bind writes the rank number, agent name and
 * formatted value into a RankListHolder. It also sets a click listener that opens
 * RankDetailActivity with that row's avatar, agent number and name plus the adapter's tranDate.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.RankSplitBean;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜adapter
 */

public class RankListAdapter extends RecyclerView.Adapter {
    private final Context context;

    /**
     * Created once and only cleared and refilled, which is why getItemCount can call size with no
     * null check.
     */
    private List<RankSplitBean.RankSplitData> rankList = new ArrayList<>();
    /**
     * Read when a row is clicked, not when it is bound, so every row sends the date from the
     * latest setRankData call.
     */
    private String tranDate;
    /**
     * Fixed at construction. bindRankHolder branches on it for every row, and any value other than
     * 0 or 1 falls to the split branch.
     */
    private final int rankType;


    public RankListAdapter(Context context, int rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRankHolder(parent, viewType);
    }

    @NonNull
    public RankListHolder createRankHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rank_item, parent, false);
        return new RankListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRankHolder((RankListHolder) holder, position);
    }

    public void bindRankHolder(@NonNull RankListHolder holder, int position) {
        // Row numbers start at 4: position 0 shows "4" and position 5 shows "9".
        holder.tvPosition.setText(String.valueOf(position + 4));
        RankSplitBean.RankSplitData data = rankList.get(position);
        // Held in final locals so the click listener below captures this row's values.
        final String avatar = data.getAvatar();
        final String agentNo = data.getAgentNo();
        final String agentName = data.getAgentName();
        if (TextUtils.isEmpty(agentName)) {
            holder.tvName.setText("---");
        } else {
            holder.tvName.setText(agentName);
        }

        if (rankType == 0) {     //本月交易金额
            String sumAmountMonth = data.getSumAmountMonth();
            if (!TextUtils.isEmpty(sumAmountMonth)) {
                float aFloat = Float.parseFloat(sumAmountMonth);
                // Below 10000 the amount prints with "元". From 10000 up it is divided by 10000 and
                // printed with "万元", so "25000" passes 2.5 to formatThreeDecimals. If the text is
                // empty, tvCount is not set in this bind. Non-numeric text makes parseFloat throw.
                if (aFloat < 10000) {
                    holder.tvCount.setText(MyApplication.formatThreeDecimals(aFloat) + "元");
                } else {
                    holder.tvCount.setText(MyApplication.formatThreeDecimals(aFloat / 10000) + "万元");
                }
            }
        } else if (rankType == 1) {  //本月激活终端数
            // The count is concatenated as returned, with "个" after it.
            holder.tvCount.setText(data.getActivateTerminalNumMon() + "个");
        } else {                                                             //本月分润
            String sumSplitMonth = data.getSumSplitMonth();
            if (!TextUtils.isEmpty(sumSplitMonth)) {
                float aFloat = Float.parseFloat(sumSplitMonth);
                // Same 10000 threshold and 万元 scaling as the trade amount branch.
                if (aFloat < 10000) {
                    holder.tvCount.setText(MyApplication.formatThreeDecimals(aFloat) + "元");
                } else {
                    holder.tvCount.setText(MyApplication.formatThreeDecimals(aFloat / 10000) + "万元");
                }
            }
        }

        // setOnClickListener replaces any earlier listener, so a recycled holder opens the detail
        // screen for the row it now shows.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RankDetailActivity.class);
                intent.putExtra("avatar", avatar);
                intent.putExtra("agentNo", agentNo);
                intent.putExtra("agentName", agentName);
                intent.putExtra("tranDate",tranDate);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    //设置数据
    public void setRankData(List<RankSplitBean.RankSplitData> list, String tranDate) {
        // The list is copied into the adapter's own list and must not be null. The new tranDate is
        // what later clicks send.
        if (rankList != null) {
            rankList.clear();
            rankList.addAll(list);
        }
        this.tranDate = tranDate;
        notifyDataSetChanged();
    }

    //追加数据
    public void appendRankData(List<RankSplitBean.RankSplitData> list, String tranDate) {
        if (list != null) {
            // tranDate is not stored here, so appended rows keep sending the date from the last
            // setRankData call.
            rankList.addAll(list);
        }
        notifyDataSetChanged();
    }

    //排行榜item 名次 姓名 数量holder
    class RankListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.ll_container)
        LinearLayout llContainer;

        public RankListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
