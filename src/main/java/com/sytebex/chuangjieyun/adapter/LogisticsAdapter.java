/*
 * Renders logistics tracking nodes from LogisticsBean.LogisticsData with a plain
 * RecyclerView.Adapter and an inner ViewHolder. onCreateViewHolder inflates jiedian_item, and
 * onBindViewHolder casts the holder and calls bind. bind reads time and context text from the
 * adapter's data list. The first entry is drawn in red with point_selector, and all others use
 * point_unselector with grey colours.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter {
    private List<LogisticsBean.LogisticsData> data;
    private Context context;
    /**
     * Reassigned on every create and bind call, and used only as a handle along that path.
     */
    private LogisticsViewHolder holder;

    public LogisticsAdapter(Context context, List<LogisticsBean.LogisticsData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. Passing parent
        // lets the layout's own params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.jiedian_item, parent, false);
        holder = new LogisticsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.holder = (LogisticsViewHolder) holder;
        this.holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // data must be non-null. The list is read live, so the count follows the caller's list.
        return data.size();
    }

    /**
     * A non-static inner class, so bind can read the adapter's data and context directly.
     */
    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView timeView, contentView;

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
        }

        public void bind(int position) {
            timeView.setText(data.get(position).getTime());
            contentView.setText(data.get(position).getContext());
            // Both branches set the icon and both text colours, so a recycled holder never keeps
            // the other branch's look.
            if (position == 0) {
                icon.setBackgroundResource(R.drawable.point_selector);
                timeView.setTextColor(context.getResources().getColor(R.color.red));
                contentView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                icon.setBackgroundResource(R.drawable.point_unselector);
                timeView.setTextColor(context.getResources().getColor(R.color.G2));
                contentView.setTextColor(context.getResources().getColor(R.color.G3));
            }
        }
    }
}
