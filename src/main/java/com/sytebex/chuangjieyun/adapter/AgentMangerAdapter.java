/*
 * Lists agents for management in a RecyclerView. Each row binds one AgentManager.DataBean from
 * dataList and shows its name, avatar, a badge tied to the immediate flag, its mobile number and
 * its creation time. A tap opens AgentDetailsActivity with that bean. onCreateViewHolder and
 * onBindViewHolder delegate to createItemHolder and bindItem. setItems clears and refills
 * dataList, appendItems adds to it, and each then notifies the whole data set.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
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
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgentDetailsActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.MaskUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商管理的Adapter
 */

public class AgentMangerAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Starts empty and is only changed in place by setItems and appendItems, so the adapter's list
     * reference never changes.
     */
    private List<AgentManager.DataBean> dataList = new ArrayList<>();

    /**
     * 构造函数
     * @param context  当前的上下文
     */
    public AgentMangerAdapter(Context context){
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindItem((AgentManngerHolder) holder, position);
    }


    /**
     * 每一条item
     */
    @NonNull
    public AgentManngerHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_agent_mannger, parent, false);
        return new AgentManngerHolder(view);
    }

    public void bindItem(@NonNull AgentManngerHolder holder, final int position) {
        if (dataList!=null){
            final AgentManager.DataBean dataBean = dataList.get(position);
            // Chooses the name in this order: short name, then full name, then "未实名". For example,
            // an empty short name with a full name of "A" shows "A".
            String merShortName = dataBean.getMerShortName();
            if (TextUtils.isEmpty(merShortName)){
                String merName = dataBean.getMerName();
                if (TextUtils.isEmpty(merName)){
                    holder.tvName.setText("未实名");
                }else {
                    holder.tvName.setText(merName);
                }
            }else {
                holder.tvName.setText(merShortName);
            }
            String avatar = dataBean.getAvatar();
            // A null or empty avatar uses other_icon_default; otherwise the string goes to
            // ImageLoader.loadImage.
            if (TextUtils.isEmpty(avatar)){
                holder.ivAvatar.setImageResource(R.drawable.other_icon_default);
            }else {
                ImageLoader.loadImage(context,avatar,holder.ivAvatar);
            }
            String immediate = dataBean.getImmediate();
            // Only an exact "Y" shows tvZhishu. Null, "N" or a lowercase "y" sets GONE, so the
            // badge takes no space.
            if ("Y".equals(immediate)){
                holder.tvZhishu.setVisibility(View.VISIBLE);
            }else {
                holder.tvZhishu.setVisibility(View.GONE);
            }
            holder.tvPhoneNumber.setText(MaskUtils.maskMobileNo(dataBean.getMobileNo()));
            holder.tvDate.setText(dataBean.getCreateTime());
            // dataBean is final and captured, so the tap opens details for the bean bound here
            // even if the row's position changes later.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgentDetailsActivity.start(context,dataBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 设置数据
     */
    public void setItems(List<AgentManager.DataBean> data) {
        if (dataList!=null){
            dataList.clear();
            // data is passed to addAll without a null check, unlike appendItems.
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void appendItems(List<AgentManager.DataBean> data) {
        // A null list is skipped, but the adapter still notifies.
        if (data!=null){
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    class AgentManngerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_zhishu)
        TextView tvZhishu;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        /**
         * ButterKnife.bind fills the annotated fields here, before any bindItem call reads them.
         */
        public AgentManngerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
