/*
 * Fills the order row holder's fields with the views found in an inflated order row, and nulls
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name. The fields are therefore set before createItemHolder adds the decoration to rlv.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class AllOrderAdapter$OrderViewHolder$$ViewBinder<T extends AllOrderAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'");
    target.tvSumPrice = finder.castView(view, R.id.tv_sum_price, "field 'tvSumPrice'");
    view = finder.findRequiredView(source, R.id.tv_carriage, "field 'tvCarriage'");
    target.tvCarriage = finder.castView(view, R.id.tv_carriage, "field 'tvCarriage'");
    view = finder.findRequiredView(source, R.id.tv_bottom_status, "field 'tvBottomStatus'");
    target.tvBottomStatus = finder.castView(view, R.id.tv_bottom_status, "field 'tvBottomStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvDate = null;
    target.tvStatus = null;
    target.rlv = null;
    target.tvGoodsCount = null;
    target.tvSumPrice = null;
    target.tvCarriage = null;
    target.tvBottomStatus = null;
  }
}
