/*
 * Extends the binder of TabsActivity. It binds the inherited back, info, stl and viewpager fields
 * first, then rightImage, whose click calls search.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity$$ViewBinder;

public class AgentManageActivity$$ViewBinder<T extends AgentManageActivity> extends TabsActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Must come first: it fills the tab views on target, and skipping it leaves them null for
        // setTabs.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'search'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the inherited fields as well, so each layer releases exactly what it bound.
        super.unbind(target);
        target.rightImage = null;
    }
}
