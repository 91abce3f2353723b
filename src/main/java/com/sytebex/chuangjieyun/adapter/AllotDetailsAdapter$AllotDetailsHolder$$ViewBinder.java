/*
 * Fills the five view fields of an allot-details row holder from its item view and clears them
 * again. ButterKnife.bind in the holder's constructor reaches bind, which looks up each id in the
 * source view and casts the result to the field's type.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class AllotDetailsAdapter$AllotDetailsHolder$$ViewBinder<T extends AllotDetailsAdapter.AllotDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the inflated layout lacks the id, so
    // every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_agency_name, "field 'tvAgencyName'");
    target.tvAgencyName = finder.castView(view, R.id.tv_agency_name, "field 'tvAgencyName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all five references leaves the holder holding none of the row's views.
    target.ivImg = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvAgencyName = null;
    target.tvTime = null;
  }
}
