/*
 * Lists manufacturers by name for SelectFirmActivity. Tapping a row returns the whole FirmData
 * object as the result extra firmData, with result code 1, and finishes the activity.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.FirmData;
import com.sytebex.chuangjieyun.ui.activity.merchant.SelectFirmActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectFirmAdapter extends CommonAdapter<FirmData> {

    private SelectFirmActivity activity;

    public SelectFirmAdapter(Context context, int layoutId, List<FirmData> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Use this constructor when rows are clickable, since the click handler calls setResult and
     * finish on activity.
     */
    public SelectFirmAdapter(Context context, int layoutId, List<FirmData> datas, SelectFirmActivity activity) {
        this(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final FirmData firmData, int position) {
        holder.setText(R.id.tv_name, firmData.getManufactureName());
        bindSelectClick(holder, firmData);
    }

    private void bindSelectClick(ViewHolder holder, final FirmData firmData) {
        holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The extra holds the object itself, so FirmData must be Parcelable or
                // Serializable for this putExtra overload. The caller reads it back under the key
                // firmData.
                intent.putExtra("firmData", firmData);
                activity.setResult(1, intent);
                activity.finish();
            }
        });
    }
}
