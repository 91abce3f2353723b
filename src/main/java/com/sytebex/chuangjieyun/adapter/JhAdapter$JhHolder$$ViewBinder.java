/*
 * Finds the product name label and amount field of a JhAdapter row by id and stores them in the
 * holder, failing with the quoted field name if either id is missing. unbind clears both.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class JhAdapter$JhHolder$$ViewBinder<T extends JhAdapter.JhHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.etMoney = null;
  }
}
