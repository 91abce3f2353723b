/*
 * Connects CashConfig1Activity to its layout. bind looks up each view by id, stores it in the
 * matching field and sends taps on the back and submit views to onClick; unbind clears the same
 * fields. bind must run after the content view is set, as onCreate does through ButterKnife.bind.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class CashConfig1Activity$$ViewBinder<T extends CashConfig1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description text when the id is missing from the
        // layout, so every view listed here has to exist in it.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.rv_jh, "field 'rvJh'");
        target.rvJh = finder.castView(view, R.id.rv_jh, "field 'rvJh'");
        view = finder.findRequiredView(source, R.id.rv_hd, "field 'rvHd'");
        target.rvHd = finder.castView(view, R.id.rv_hd, "field 'rvHd'");
        view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onClick'");
        target.tvSumbit = finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so anything that reads them later gets null views.
        target.back = null;
        target.info = null;
        target.rvJh = null;
        target.rvHd = null;
        target.tvSumbit = null;
    }
}
