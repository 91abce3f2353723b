/*
 * Wires the about-us screen's views into an AboutUsActivity: bind looks up each id in source,
 * casts the found view to the field's type and stores it on target, and unbind clears those same
 * six fields. The back button and the call row also get click listeners that forward to
 * target.onClick, so that method must tell them apart by view id. bind has to run after the layout
 * is set, since every lookup is required.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message string names the field and method, and ButterKnife puts it in the error
        // thrown when the id is not in the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvCall = finder.castView(finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'"), R.id.tv_call, "field 'tvCall'");
        view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClick'");
        target.llCall = finder.castView(view, R.id.ll_call, "field 'llCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.tvContent = null;
        target.tvCall = null;
        target.llCall = null;
        target.tvVersion = null;
    }
}
