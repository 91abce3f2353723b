/*
 * Shows agency statistics in a RecyclerView. Each row takes one PosStatics.DataBean from beans and
 * shows its avatar, name, mobile number and activated and unactivated counts, and a tap opens
 * ActivateDetailActivity for that entry. onCreateViewHolder and onBindViewHolder hand off to
 * createItemHolder and bindItem, and ButterKnife fills the holder's view fields when the holder is
 * built. setItems replaces the list contents in place and appendItems adds to the end. Both then
 * call notifyDataSetChanged, so every visible row rebinds.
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
import com.sytebex.chuangjieyun.model.PosStatics;
import com.sytebex.chuangjieyun.ui.activity.merchant.ActivateDetailActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.MaskUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商统计的Adapter
 *
 */
public class AgencyJjStatistisAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is only changed in place by setItems and appendItems, so getItemCount is 0
     * until one of them runs.
     */
    private List<PosStatics.DataBean> beans = new ArrayList<>();
    /**
     * Used to inflate rows, to load avatars and to start the detail activity from a tap.
     */
    private final Context context;

    /**
     * 构造函数
     *
     * @param context 当前的上下文
     */
    public AgencyJjStatistisAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindItem((AgencyJjStatistisHolder) holder, position);
    }

    @NonNull
    public AgencyJjStatistisHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // parent, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_agency_statistics, parent, false);
        return new AgencyJjStatistisHolder(view);
    }

    public void bindItem(@NonNull AgencyJjStatistisHolder holder, final int position) {
        if (beans != null) {
            // position comes from RecyclerView and stays below getItemCount. If the list holds a
            // null entry at that position, the row's views are not touched.
            PosStatics.DataBean dataBean = beans.get(position);
            if (dataBean != null) {
                // A null or empty avatar falls back to the bundled default icon. Setting it
                // explicitly also replaces any image left in a reused view; otherwise the string
                // goes to ImageLoader.loadImage with the circular view.
                if (TextUtils.isEmpty(dataBean.getAvatar())) {
                    holder.ivAvatar.setImageResource(R.drawable.mine_icon_default);
                } else {
                    ImageLoader.loadImage(context, dataBean.getAvatar(), holder.ivAvatar);
                }
                // A null or empty agent name shows "---".
                if (TextUtils.isEmpty(dataBean.getAgentName())) {
                    holder.tvName.setText("---");
                } else {
                    holder.tvName.setText(dataBean.getAgentName());
                }
                holder.tvPhoneNumber.setText(MaskUtils.maskMobileNo(dataBean.getMobileNo()));
                // The counts are joined into fixed labels as they are. For example, an activate
                // count of 12 gives "已激活: 12台".
                holder.tvActivate.setText("已激活: " + dataBean.getActivateNum() + "台");
                holder.tvNonactivate.setText("未激活: " + dataBean.getUnActivateNum() + "台");

                // A new listener is set on each bind and replaces the one from the row's earlier
                // use. It reads beans.get(position) when tapped, not when bound.
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivateDetailActivity.start(context, beans.get(position));
                    }
                });
            }
        }
    }

    /**
     * 设置新数据
     *
     * @param items 数据集合
     */
    public void setItems(List<PosStatics.DataBean> items) {
        // Replaces the contents in place. items must not be null, because unlike appendItems it
        // is not checked before addAll.
        if (beans != null) {
            beans.clear();
            beans.addAll(items);
        }
        // Notifies the whole data set, so every visible row rebinds rather than only the changed
        // ones.
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     *
     * @param items 数据集合
     */
    public void appendItems(List<PosStatics.DataBean> items) {
        // A null list is ignored, but the adapter still notifies.
        if (items != null) {
            beans.addAll(items);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Non-static inner class, so it can only be created through an adapter instance. Its
     * package-private fields are what the binder writes.
     */
    class AgencyJjStatistisHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_zhishu)
        TextView tvZhishu;
        @Bind(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @Bind(R.id.tv_activate)
        TextView tvActivate;
        @Bind(R.id.tv_nonactivate)
        TextView tvNonactivate;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        public AgencyJjStatistisHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so it must run before bindItem touches
            // them.
            ButterKnife.bind(this,itemView);
        }
    }
}
