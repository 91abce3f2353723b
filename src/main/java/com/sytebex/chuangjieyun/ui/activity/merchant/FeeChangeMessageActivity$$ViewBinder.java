/*
 * Wires FeeChangeMessageActivity's view fields to the views in its layout and clears them again.
 * bind looks up each id in source, casts the view into the matching field of target, and routes
 * the back view's clicks to target.onClick. unbind nulls the same seven fields. bind must run
 * after the layout is set: each lookup is required and fails, naming the field in its message,
 * when the id is missing.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class FeeChangeMessageActivity$$ViewBinder<T extends FeeChangeMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The listener is set on view before view is reassigned below, so it attaches to the back
        // view. DebouncingOnClickListener drops further clicks until the main thread re-enables
        // it, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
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
     * Clearing the fields lets the activity drop its references to the views; using any of them
     * after this throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.rv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.sRefreshLayout = null;
    }
}
