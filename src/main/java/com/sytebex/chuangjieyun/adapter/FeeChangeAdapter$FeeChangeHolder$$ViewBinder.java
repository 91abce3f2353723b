/*
 * Binds the six views of a fee-change row holder (icon, name, status, SN, time and the clickable
 * row layout) by looking each id up in the source view and casting it to the field's type, and
 * unbind sets all six back to null. findRequiredView fails with the quoted field name when the
 * layout lacks an id, so the fee_item layout must carry all six.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class FeeChangeAdapter$FeeChangeHolder$$ViewBinder<T extends FeeChangeAdapter.FeeChangeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvSn = null;
    target.tvTime = null;
    target.llItem = null;
  }
}
