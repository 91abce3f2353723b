/*
 * Connects DetailFragment's fields to the views of its inflated layout. bind looks up each id
 * through the finder and casts the view to the field's type, and unbind clears the same fields, so
 * the fields hold views only between those two calls.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

/**
 * Binds DetailFragment's three views by id. All are required, and unbind sets them back to null.
 */
public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {


  /**
   * The last argument to each lookup names the field in the error raised when its id is missing.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.stl = finder.castView(finder.findRequiredView(source, R.id.stl, "field 'stl'"), R.id.stl, "field 'stl'");
      target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
      target.llStatus = finder.castView(finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");
  }


  @Override public void unbind(T target) {
      target.stl = null;
      target.viewpager = null;
      target.llStatus = null;
  }
}
