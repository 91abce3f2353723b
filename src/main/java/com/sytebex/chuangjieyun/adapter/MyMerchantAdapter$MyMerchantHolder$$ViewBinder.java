/*
 * Fills the nine view fields of a MyMerchantAdapter.MyMerchantHolder from its inflated row, and
 * clears them again. bind looks up each id under source through the finder, checks the view
 * against the field's declared type with castView, and assigns it. unbind sets the same nine
 * fields back to null. The holder's constructor reaches this code through ButterKnife.bind(this,
 * view), so the ids and field names here must stay in step with the holder's @Bind annotations.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class MyMerchantAdapter$MyMerchantHolder$$ViewBinder<T extends MyMerchantAdapter.MyMerchantHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is absent from the row, findRequiredView fails with an error that quotes the
        // field description passed here, so every id must exist in item_mymerchant.
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'");
        target.tvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'tvMerchantName'");
        view = finder.findRequiredView(source, R.id.tv_shouyi, "field 'tvShouyi'");
        target.tvShouyi = finder.castView(view, R.id.tv_shouyi, "field 'tvShouyi'");
        view = finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
        target.tvSnNumber = finder.castView(view, R.id.tv_sn_number, "field 'tvSnNumber'");
        view = finder.findRequiredView(source, R.id.tv_jj_name, "field 'tvJjName'");
        target.tvJjName = finder.castView(view, R.id.tv_jj_name, "field 'tvJjName'");
        view = finder.findRequiredView(source, R.id.tv_active_time, "field 'tvActiveTime'");
        target.tvActiveTime = finder.castView(view, R.id.tv_active_time, "field 'tvActiveTime'");
        view = finder.findRequiredView(source, R.id.tv_deal_amount, "field 'tvDealAmount'");
        target.tvDealAmount = finder.castView(view, R.id.tv_deal_amount, "field 'tvDealAmount'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the holder's references to its views; the fields must not
        // be read again until bind runs.
        target.llTop = null;
        target.tvMerchantName = null;
        target.tvShouyi = null;
        target.tvSnNumber = null;
        target.tvJjName = null;
        target.tvActiveTime = null;
        target.tvDealAmount = null;
        target.ll = null;
        target.ivIcon = null;
    }
}
