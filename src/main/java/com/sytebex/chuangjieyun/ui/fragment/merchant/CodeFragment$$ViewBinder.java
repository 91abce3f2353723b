/*
 * Binds the views of a CodeFragment's inflated layout to its fields and routes clicks on the
 * title-bar image to the fragment's onClick; unbind clears the same six fields so the fragment
 * keeps no references to views after they are gone.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class CodeFragment$$ViewBinder<T extends CodeFragment> implements ButterKnife.ViewBinder<T> {


  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
      View view;
      // The rightImage view is looked up once and used twice: it is cast into the field and also
      // gets the click listener.
      view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
      target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
      // ButterKnife's debouncing listener drops a second click that arrives in the same frame, so
      // a fast double tap calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });

      target.llStatus = finder.castView(finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");
      target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
      target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
      // vLine is declared as a plain View, so it needs no cast.
      target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }


  /**
   * Sets to null every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
      target.info = null;
      target.rightImage = null;
      target.llStatus = null;
      target.banner = null;
      target.rlTitle = null;
      target.vLine = null;
  }
}
