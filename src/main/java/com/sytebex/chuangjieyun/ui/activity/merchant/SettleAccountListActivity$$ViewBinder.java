/*
 * Wires the SettleAccountListActivity views. bind looks up each id in the source, casts it and
 * stores it on the target. It also attaches debouncing click listeners that forward to onClick for
 * the back button and the change-account button. unbind clears the six view fields.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class SettleAccountListActivity$$ViewBinder<T extends SettleAccountListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The change-account button is looked up only to receive clicks and has no field, so unbind
    // has nothing to clear for it. The layout must still contain this id or binding fails.
    view = finder.findRequiredView(source, R.id.tv_change_settle_account, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.info = null;
    target.ivIcon = null;
    target.tvBankName = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
