/*
 * Binds LoadingDialog's message text view from the layout and clears it on unbind; no click
 * handling is attached.
 */
package com.sytebex.chuangjieyun.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_dialog, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
