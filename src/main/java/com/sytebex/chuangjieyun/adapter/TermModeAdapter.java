/*
 * Single-choice list of terminal models for ApplyZbjActivity, marked with circle_sel and
 * circle_nor. A click saves the position under the SpUtils key tPosition, the same key
 * ProductAgencyAdapter writes. It then copies the position into the activity's selectedIndex, sets
 * pickState to 1, and redraws the list when the choice changes.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.view.View;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.TermMode;
import com.sytebex.chuangjieyun.ui.activity.merchant.ApplyZbjActivity;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TermModeAdapter extends CommonAdapter<TermMode> {
    /*当前选中的是谁*/
    public int selected;

    public TermModeAdapter(Context context, int layoutId, List<TermMode> datas) {
        super(context, layoutId, datas);
    }

    private ApplyZbjActivity activity;

    /**
     * selected is the row marked at first. The activity must be passed here because clicks write
     * to it.
     */
    public TermModeAdapter(Context context, ApplyZbjActivity activity, int layoutId, List<TermMode> datas, int selected) {
        this(context, layoutId, datas);
        this.selected = selected;
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final TermMode termMode, final int position) {
        //初始化
        holder.setText(R.id.tv_name, termMode.getTermModel());

        // Rows bind against selected, so after a click only a refresh moves the mark. For example,
        // selected 2 marks only the third row.
        if (selected == position) {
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
                activity.selectedIndex = position;
                // pickState is set to 1 on every click, even on the row that is already selected.
                activity.pickState = 1;
                /*当点击的item不是当前选中的item时,需要改变选中item的状态*/
                if (position != selected) {
                    selected = position;
                    // Rebinds every row so the old selection reverts to circle_nor.
                    TermModeAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }
}
