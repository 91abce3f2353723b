/*
 * Wires ModifyAmountActivity's views into its fields once the layout is set. bind looks up each
 * view by id in source and casts it into the matching field of target. It also gives back, the
 * agency text and icon, the confirm text and the ll_type row a debouncing click listener that
 * forwards to target.onClick. ButterKnife.bind in the activity's onCreate runs bind after
 * setContentView, so every id must exist in that layout. unbind sets the nine fields back to null.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class ModifyAmountActivity$$ViewBinder<T extends com.sytebex.chuangjieyun.ui.activity.merchant.ModifyAmountActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description string when the id is not in source, so
        // each view bound here must be present in the inflated layout.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's DebouncingOnClickListener lets one click through and ignores more until it
        // re-enables itself, so a fast double tap on back calls onClick only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        // The agency text and the agency icon both get a listener and both reach the same onClick,
        // which treats them alike.
        view = finder.findRequiredView(source, R.id.tv_agency, "field 'tvAgency' and method 'onClick'");
        target.tvAgency = finder.castView(view, R.id.tv_agency, "field 'tvAgency'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_agency, "field 'ivAgency' and method 'onClick'");
        target.ivAgency = finder.castView(view, R.id.iv_agency, "field 'ivAgency'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        // The confirm text gets a field and a listener, so the activity can read it and also react
        // to its clicks.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // ll_type gets only a click listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_type, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.llRoot = null;
        target.back = null;
        target.info = null;
        target.tvAgency = null;
        target.ivAgency = null;
        target.tvType = null;
        target.ivType = null;
        target.etAmount = null;
        target.tvSure = null;
    }
}
