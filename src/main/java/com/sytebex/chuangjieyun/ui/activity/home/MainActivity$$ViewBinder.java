/*
 * Binds the five bottom tab TextViews and the view pager of MainActivity to its fields. Each tab
 * gets its own debouncing listener, and every listener calls the single target.onClick, which
 * tells the tabs apart by view id. The view pager gets no listener. unbind sets all six fields
 * back to null.
 */
package com.sytebex.chuangjieyun.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.view.NoToucherViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string covers both the field and the click method, so the error from a
    // missing id names both.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    // Rapid repeated taps on a tab are dropped, so a double tap posts one page switch rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall' and method 'onClick'");
    target.tvMall = finder.castView(view, R.id.tv_mall, "field 'tvMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required like the tabs, so a layout without view_pager fails here rather than later in
    // initFragments.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Clears only the fields; the tab listeners still refer to the target until the views themselves
   * go away.
   */
  @Override public void unbind(T target) {
    target.tvHome = null;
    target.tvMall = null;
    target.tvCode = null;
    target.tvDetail = null;
    target.tvMine = null;
    target.viewPager = null;
  }
}
