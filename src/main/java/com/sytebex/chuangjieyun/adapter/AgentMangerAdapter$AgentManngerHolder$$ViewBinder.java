/*
 * Copies the views that the agent management row holder needs out of an inflated row into the
 * holder's fields, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by the holder's name, once for each holder created.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class AgentMangerAdapter$AgentManngerHolder$$ViewBinder<T extends AgentMangerAdapter.AgentManngerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_zhishu, "field 'tvZhishu'");
    target.tvZhishu = finder.castView(view, R.id.tv_zhishu, "field 'tvZhishu'");
  }

  @Override
  public void unbind(T target) {
    target.llItem = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvDate = null;
    target.tvZhishu = null;
  }
}
