/*
 * Ties the five views that NoActivateFragment uses to their fields. bind looks up each resource id
 * in the source and casts the view found into the field of the same name. unbind clears the same
 * fields to null, which releases the fragment's hold on its views.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.activate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class NoActivateFragment$$ViewBinder<T extends NoActivateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView throws, and the quoted description tells which field
    // was missing.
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
   * Once this has run, these fields stay null until the next bind, so no code may use them in
   * between.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.sRefreshLayout = null;
  }
}
