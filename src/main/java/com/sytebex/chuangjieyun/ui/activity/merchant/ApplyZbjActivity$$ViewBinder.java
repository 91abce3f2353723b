/*
 * Generated-style ButterKnife binder that wires ApplyZbjActivity to its layout. bind looks up each
 * required view in the source by id, casts it into the matching target field, and attaches click
 * listeners. Every listener forwards to the activity's single onClick, which switches on the view
 * id. unbind clears only the six fields; the listeners stay on the views.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class ApplyZbjActivity$$ViewBinder<T extends ApplyZbjActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view is both stored in a field and given a click handler, so the description
        // names both uses. findRequiredView fails with that text if the id is absent from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a click that arrives while a previous click from any
        // debounced view is still being handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These fields need no listener, so lookup and cast are chained; castView checks that the
        // view fits the field's declared type.
        target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.tvFirm = finder.castView(finder.findRequiredView(source, R.id.tv_firm, "field 'tvFirm'"), R.id.tv_firm, "field 'tvFirm'");
        target.tvJjNumber = finder.castView(finder.findRequiredView(source, R.id.tv_jj_number, "field 'tvJjNumber'"), R.id.tv_jj_number, "field 'tvJjNumber'");
        target.rlv = finder.castView(finder.findRequiredView(source, R.id.rlv, "field 'rlv'"), R.id.rlv, "field 'rlv'");
        target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
        // rl_1, rl_2, tv_add_sn and tv_sumbit have no fields and are looked up only to attach the
        // shared click handler.
        view = finder.findRequiredView(source, R.id.rl_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_sn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled so the activity no longer holds references to its views after
        // unbinding.
        target.back = null;
        target.info = null;
        target.tvFirm = null;
        target.tvJjNumber = null;
        target.rlv = null;
        target.llRoot = null;
    }
}
