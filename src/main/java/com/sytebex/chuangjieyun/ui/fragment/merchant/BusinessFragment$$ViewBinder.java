/*
 * Wires BusinessFragment to its layout: bind assigns the header, banner, status bar spacer, tile
 * and separator views to the fragment's fields, and routes clicks on eight views to the single
 * target.onClick, which switches on the view id. unbind nulls the thirteen fields again. The tiles
 * rl_5 and rl_7 get a click listener but no field, so the fragment cannot change them directly.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.info = finder.castView(finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        // For views that are both fields and click sources, one lookup serves both: the found view
        // is cast into the field and then given the listener.
        View view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
        target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has moved
        // past the previous one, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
        target.rl2 = finder.castView(view, R.id.rl_2, "field 'rl2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
        target.rl3 = finder.castView(view, R.id.rl_3, "field 'rl3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bgaBanner = finder.castView(finder.findRequiredView(source, R.id.bga_banner, "field 'bgaBanner'"), R.id.bga_banner, "field 'bgaBanner'");
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_right and ll_status are looked up only as fields; they receive no click listener.
        target.rlRight = finder.castView(finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'"), R.id.rl_right, "field 'rlRight'");
        target.llStatus = finder.castView(finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");
        view = finder.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
        target.rl4 = finder.castView(view, R.id.rl_4, "field 'rl4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onClick'");
        target.rl6 = finder.castView(view, R.id.rl_6, "field 'rl6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Separator lines are plain Views, so no cast is needed; the fragment hides them together
        // with rl_4 and rl_6.
        target.vLine4 = finder.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
        target.vLine6 = finder.findRequiredView(source, R.id.v_line6, "field 'vLine6'");
        // The description names only the method, as no field is bound for rl_5 or rl_7; a missing
        // id still raises an error.
        view = finder.findRequiredView(source, R.id.rl_5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_7, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.rl1 = null;
        target.rl2 = null;
        target.rl3 = null;
        target.bgaBanner = null;
        target.rightImage = null;
        target.rlRight = null;
        target.llStatus = null;
        target.rl4 = null;
        target.rl6 = null;
        target.vLine4 = null;
        target.vLine6 = null;
    }
}
