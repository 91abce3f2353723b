/*
 * Extends the TabsActivity binding with RankActivity's month label, whose taps open the month
 * picker.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity$$ViewBinder;

public class RankActivity$$ViewBinder<T extends RankActivity> extends TabsActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs first, so the tab views that the subclass relies on are bound
        // before tvMonth.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'showMonthPicker'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMonthPicker();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared too, so the activity drops all of its bound views.
        super.unbind(target);
        target.tvMonth = null;
    }
}
