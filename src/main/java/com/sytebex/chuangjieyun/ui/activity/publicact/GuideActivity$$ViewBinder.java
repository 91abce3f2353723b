/*
 * Attaches a GuideActivity's four views from source: the background and foreground banners, the
 * skip text and the enter button, each looked up by ID and cast into its field. No click listeners
 * are set here, because the activity hands the skip and enter IDs to the background banner
 * instead. unbind nulls all four fields.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_guide_background, "field 'mBackgroundBanner'");
    target.mBackgroundBanner = finder.castView(view, R.id.banner_guide_background, "field 'mBackgroundBanner'");
    view = finder.findRequiredView(source, R.id.banner_guide_foreground, "field 'mForegroundBanner'");
    target.mForegroundBanner = finder.castView(view, R.id.banner_guide_foreground, "field 'mForegroundBanner'");
    view = finder.findRequiredView(source, R.id.tv_guide_skip, "field 'tvGuideSkip'");
    target.tvGuideSkip = finder.castView(view, R.id.tv_guide_skip, "field 'tvGuideSkip'");
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'btnGuideEnter'");
    target.btnGuideEnter = finder.castView(view, R.id.btn_guide_enter, "field 'btnGuideEnter'");
  }

  @Override public void unbind(T target) {
    target.mBackgroundBanner = null;
    target.mForegroundBanner = null;
    target.tvGuideSkip = null;
    target.btnGuideEnter = null;
  }
}
