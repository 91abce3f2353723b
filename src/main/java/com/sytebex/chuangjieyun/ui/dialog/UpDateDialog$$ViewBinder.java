/*
 * Binds UpDateDialog's title, cancel and ok text views and its CircleProgressBar from the layout.
 * Clicks on the two buttons are routed to the dialog's onClick. unbind clears all four references.
 */
package com.sytebex.chuangjieyun.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class UpDateDialog$$ViewBinder<T extends UpDateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // Debounced so that a fast double tap on cancel calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // The ok button gets the same debouncing, and its click reaches the same onClick, which
    // switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar is a required view as well, so a layout without R.id.cpb fails binding
    // here.
    view = finder.findRequiredView(source, R.id.cpb, "field 'cpb'");
    target.cpb = finder.castView(view, R.id.cpb, "field 'cpb'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCancle = null;
    target.tvOk = null;
    target.cpb = null;
  }
}
