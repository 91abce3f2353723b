/*
 * Binds the seven views of FeeChangeDetailActivity to its fields by resource id and routes taps on
 * the back icon to the activity's onClick. bind must run after the layout is set, because every
 * lookup is required and fails when the id is absent; unbind clears the same fields so the
 * activity no longer holds the views.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class FeeChangeDetailActivity$$ViewBinder<T extends FeeChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error raised when R.id.back is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
        target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvSn = null;
        target.tvStatus = null;
        target.tvTime = null;
    }
}
