/*
 * Binds MyPartnerActivity's tab strip and view pager fields and sends clicks on back and the
 * search row to target.onClick through ButterKnife's debouncing listener. ButterKnife.bind in
 * onCreate runs bind, so each id must be present in the layout. unbind clears only the two fields,
 * because back and ll_search are bound to the click method and have no fields.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class MyPartnerActivity$$ViewBinder<T extends com.sytebex.chuangjieyun.ui.activity.merchant.MyPartnerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
        target.stl = finder.castView(view, R.id.stl, "field 'stl'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // Clicks on the search row reach onClick, which opens the search for the tab in view.
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
    }

    @Override public void unbind(T target) {
        target.stl = null;
        target.viewpager = null;
    }
}
