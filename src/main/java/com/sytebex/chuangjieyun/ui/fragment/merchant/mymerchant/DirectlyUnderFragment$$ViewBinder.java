/*
 * Connects the five view fields of DirectlyUnderFragment, including sRefreshLayout, to the views
 * with the matching ids in the given source and clears them again. Each field is found with
 * findRequiredView and then cast with castView, so the layout must contain every one of these ids,
 * and the text passed with each lookup names the field when a view is missing.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.mymerchant;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class DirectlyUnderFragment$$ViewBinder<T extends DirectlyUnderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Sets all five bound fields back to null, so the fragment no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.sRefreshLayout = null;
  }
}
