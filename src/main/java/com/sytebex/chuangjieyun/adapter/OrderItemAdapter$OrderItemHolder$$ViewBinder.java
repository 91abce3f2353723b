/*
 * Attaches the six views of an order row to an OrderItemAdapter.OrderItemHolder. bind finds each
 * id under source, checks it against the field's type and assigns it. unbind nulls the same six
 * fields. The holder's constructor reaches this code through ButterKnife.bind(this, view).
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class OrderItemAdapter$OrderItemHolder$$ViewBinder<T extends OrderItemAdapter.OrderItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in the item_order row, or findRequiredView fails with an error
        // quoting the field description given here.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the holder's hold on its views once the row is unbound.
        target.ivIcon = null;
        target.tvName = null;
        target.tvPrice = null;
        target.llTop = null;
        target.tvOrderNumber = null;
        target.tvCount = null;
    }
}
