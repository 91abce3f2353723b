/*
 * Lists ordered products. Each row loads the logo with Glide and shows the name, the quantity
 * prefixed with X, and the price prefixed with ¥ via MyApplication.formatTwoDecimals.
 */
package com.sytebex.chuangjieyun.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.ProductBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProductAdapter extends CommonAdapter<ProductBean.ProductData> {

    private int type;

    public ProductAdapter(Context context, int layoutId, List<ProductBean.ProductData> datas) {
        super(context, layoutId, datas);
    }

    public ProductAdapter(Context context, int layoutId, List<ProductBean.ProductData> datas, int type) {
        this(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ProductBean.ProductData productData, int position) {
        // A null item returns before any view is written, so the row's views stay unchanged.
        if (productData == null) {
            return;
        }

        // Glide.with(mContext) ties the image load to that context's lifecycle.
        com.bumptech.glide.Glide.with(mContext).load(productData.getLogo()).into((ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name, productData.getName());
        // The count is concatenated as is, so count 3 shows X3.
        holder.setText(R.id.tv_count, "X" + productData.getCount());
        holder.setText(R.id.tv_price, "¥" + MyApplication.formatTwoDecimals(productData.getPrice()));

    }
}
