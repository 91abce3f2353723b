/*
 * Connects FeeInfoActivity's eight view fields to the views in its layout and routes clicks on two
 * of them to the activity. bind resolves each id in source and casts it into the target field. It
 * gives both the back view and the submit view a DebouncingOnClickListener that forwards to
 * target.onClick, where the view id picks the action. unbind nulls every field that bind set. Each
 * lookup is required, so bind fails, naming the field, if the layout lacks any of the ids.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class FeeInfoActivity$$ViewBinder<T extends FeeInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Attached to the back view before view is reused for the next lookup; the debounce drops
        // repeat clicks until the main thread re-enables it.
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
        view = finder.findRequiredView(source, R.id.et_xyk, "field 'etXyk'");
        target.etXyk = finder.castView(view, R.id.et_xyk, "field 'etXyk'");
        view = finder.findRequiredView(source, R.id.et_cxk, "field 'etCxk'");
        target.etCxk = finder.castView(view, R.id.et_cxk, "field 'etCxk'");
        view = finder.findRequiredView(source, R.id.et_cxk_max, "field 'etCxkMax'");
        target.etCxkMax = finder.castView(view, R.id.et_cxk_max, "field 'etCxkMax'");
        view = finder.findRequiredView(source, R.id.et_ysf, "field 'etYsf'");
        target.etYsf = finder.castView(view, R.id.et_ysf, "field 'etYsf'");
        view = finder.findRequiredView(source, R.id.et_sm, "field 'etSm'");
        target.etSm = finder.castView(view, R.id.et_sm, "field 'etSm'");
        view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onClick'");
        target.tvSumbit = finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
        // Here view is the submit view, so rapid taps on it lead to one validateAndSubmit call
        // through onClick rather than several submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.etXyk = null;
        target.etCxk = null;
        target.etCxkMax = null;
        target.etYsf = null;
        target.etSm = null;
        target.tvSumbit = null;
    }
}
