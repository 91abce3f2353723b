/*
 * Attaches ActivateDetailActivity's title text, tab strip, pager and back button to its fields by
 * id, and routes back-button clicks to target.onClick. unbind nulls those four fields again. Every
 * lookup is required, so a layout missing any of these ids makes bind throw.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;

public class ActivateDetailActivity$$ViewBinder<T extends ActivateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.stl = finder.castView(finder.findRequiredView(source, R.id.stl, "field 'stl'"), R.id.stl, "field 'stl'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Only back gets a listener here; the tabs and pager get no handlers from this binder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.info = null;
        target.stl = null;
        target.viewpager = null;
        target.back = null;
    }
}
