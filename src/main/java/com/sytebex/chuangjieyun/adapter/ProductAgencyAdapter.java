/*
 * Single-choice list of terminal models for an agent, drawn as radio-style rows. selectedPosition
 * marks one row with circle_sel. A click records the position in SpUtils under tPosition and in
 * the owning ModifyAmountActivity, then redraws the list if the choice changed. The adapter and
 * the activity therefore both hold the selection and must agree on it.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.view.View;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.ProductAgencyBean;
import com.sytebex.chuangjieyun.ui.activity.merchant.ModifyAmountActivity;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description:选择代理商机器对应机型adapter
 */

public class ProductAgencyAdapter extends CommonAdapter<ProductAgencyBean> {
    /*当前选中的是谁*/
    public int selectedPosition;

    public ProductAgencyAdapter(Context context, int layoutId, List<ProductAgencyBean> datas) {
        super(context, layoutId, datas);
    }

    private ModifyAmountActivity activity;

    /**
     * Use this constructor when rows are clickable: the click handler writes to activity, which
     * the three-argument constructor leaves null.
     */
    public ProductAgencyAdapter(Context context, ModifyAmountActivity activity, int layoutId, List<ProductAgencyBean> datas, int selectedPosition) {
        this(context, layoutId, datas);
        this.selectedPosition = selectedPosition;
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ProductAgencyBean dataBean, final int position) {
        holder.setText(R.id.tv_name, dataBean.getTermModel());

        // One row shows circle_sel when selectedPosition is within 0..size-1. A value outside that
        // range marks no row.
        if (selectedPosition == position) {
            holder.setImageResource(R.id.iv_select, R.drawable.circle_sel);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.circle_nor);
        }

        holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击后状态变更*/
                SpUtils.putInt(mContext, "tPosition", position);
                /*状态码*/
                activity.selectedPosition = position;
                // savedPosition is set to 1 on every click, including a click on the row that is
                // already selected.
                activity.savedPosition = 1;
                /*当点击的item不是当前选中的item时,需要改变选中item的状态*/
                if (position != selectedPosition) {
                    selectedPosition = position;
                    // A full refresh rebinds every row, which is how the previously selected row
                    // switches back to circle_nor.
                    ProductAgencyAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }
}
