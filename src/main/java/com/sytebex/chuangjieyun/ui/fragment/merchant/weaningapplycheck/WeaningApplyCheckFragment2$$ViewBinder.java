/*
 * Binds the five views of a WeaningApplyCheckFragment2 from its layout into the fragment's
 * package-visible fields, and later clears them. bind looks up each id as a required view, so a
 * missing id fails at bind time with the quoted field label, then casts the view to the field's
 * type. unbind sets the same five fields to null, so no view references outlive the fragment's
 * views.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class WeaningApplyCheckFragment2$$ViewBinder<T extends com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'"); 
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'"); 
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'"); 
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'"); 
    view = finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'");
    target.sRefreshLayout = finder.castView(view, R.id.sRefreshLayout, "field 'sRefreshLayout'"); 
  }

  /**
   * Clears exactly the fields that bind filled; a field added to bind also needs a line here.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.sRefreshLayout = null;
  }
}
