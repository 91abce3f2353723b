/*
 * Lets the user pick an agent from a list in SelectAgencyActivity. Each row shows an avatar (the
 * default icon when the URL is empty), the name or 未实名, and the mobile number. Tapping a row hands
 * name, merchantNo and mobileNo back as the activity's result with code 1, then finishes the
 * activity.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.AgencyData;
import com.sytebex.chuangjieyun.ui.activity.merchant.SelectAgencyActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectAgencyAdapter extends CommonAdapter<AgencyData> {

    private SelectAgencyActivity activity;

    public SelectAgencyAdapter(Context context, int layoutId, List<AgencyData> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Required for taps: the click handler calls setResult and finish on activity, which the
     * three-argument constructor leaves null.
     */
    public SelectAgencyAdapter(Context context, int layoutId, List<AgencyData> datas, SelectAgencyActivity activity) {
        this(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, AgencyData agencyData, int position) {
        /*初始化一些数据*/
        String url = agencyData.getAvatar();
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.iv_icon, R.drawable.other_icon_default);
        } else {
            ImageView iv = holder.getView(R.id.iv_icon);
            ImageLoader.loadImage(mContext, url, iv);
        }
        String name = agencyData.getName();
        String merchantNo = agencyData.getMerchantNo();
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.tv_name, name);
        } else {
            // 未实名 is for display only. The click still passes the raw name, which may be null or
            // empty.
            holder.setText(R.id.tv_name, "未实名");
        }
        holder.setText(R.id.tv_phone, agencyData.getMobileNo());
        // Values are read at bind time and captured by the listener, so the result reflects the
        // data as it was last bound.
        bindSelectClick(holder, name, merchantNo, agencyData.getMobileNo());
    }

    private void bindSelectClick(ViewHolder holder, final String name, final String merchantNo, final String mobileNo) {
        holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("merchantNo", merchantNo);
                intent.putExtra("mobileNo", mobileNo);
                // Result code 1 differs from Activity.RESULT_OK (-1), so the caller has to check
                // for 1 explicitly.
                activity.setResult(1, intent);
                activity.finish();
            }
        });
    }
}
