/*
 * Connects the four view fields of TabsActivity to the views in its layout and sends back clicks
 * to onClick. bind needs the layout already set, as setTabs does by calling setContentView first.
 * findRequiredView throws when an id is missing and puts the given description in the message.
 * unbind nulls the same fields so the activity no longer holds the views.
 */
package com.sytebex.chuangjieyun.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class TabsActivity$$ViewBinder<T extends TabsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a click that comes before the previous click's handler
        // has finished, so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
        target.stl = finder.castView(view, R.id.stl, "field 'stl'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.stl = null;
        target.viewpager = null;
    }
}
