/*
 * Connects SplashActivity's image view to its layout when ButterKnife binds the activity, and
 * clears that reference again on unbind.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

/**
 * Fills splashIv from R.id.splsh_iv. findRequiredView fails if the layout lacks that id.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splsh_iv, "field 'splashIv'");
    target.splashIv = finder.castView(view, R.id.splsh_iv, "field 'splashIv'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the view is not kept alive after unbinding.
    target.splashIv = null;
  }
}
