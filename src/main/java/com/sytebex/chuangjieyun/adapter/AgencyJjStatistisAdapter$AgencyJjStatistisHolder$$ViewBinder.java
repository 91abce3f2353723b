/*
 * Copies the views that the agency statistics row holder needs out of an inflated row into the
 * holder's fields, and clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's class name. So bind runs once for each holder
 * built, before the adapter's bindItem reads any of the fields.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class AgencyJjStatistisAdapter$AgencyJjStatistisHolder$$ViewBinder<T extends AgencyJjStatistisAdapter.AgencyJjStatistisHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_zhishu, "field 'tvZhishu'");
    target.tvZhishu = finder.castView(view, R.id.tv_zhishu, "field 'tvZhishu'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'tvActivate'");
    target.tvActivate = finder.castView(view, R.id.tv_activate, "field 'tvActivate'");
    view = finder.findRequiredView(source, R.id.tv_nonactivate, "field 'tvNonactivate'");
    target.tvNonactivate = finder.castView(view, R.id.tv_nonactivate, "field 'tvNonactivate'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvZhishu = null;
    target.tvPhoneNumber = null;
    target.tvActivate = null;
    target.tvNonactivate = null;
    target.llItem = null;
  }
}
