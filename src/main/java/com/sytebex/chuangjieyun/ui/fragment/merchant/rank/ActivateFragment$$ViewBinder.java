/*
 * Connects the views of an ActivateFragment to its fields and click handler. bind looks up each
 * view by resource id in the given source, casts it to the field's type and stores it in the
 * target, and it gives the three podium containers click listeners that call target.onClick.
 * unbind clears the same seventeen fields, so the fragment holds no views after the binding is
 * released. The description strings name the field or method each lookup serves, for the error
 * that a missing view raises.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.rank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class ActivateFragment$$ViewBinder<T extends ActivateFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per created view, before the fragment touches any bound field. Every lookup goes
     * through findRequiredView, so a layout without one of these ids fails here instead of leaving
     * a null field to fail later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed by castView with the same id, which checks that the view's class
        // fits the declared field type, for example RecyclerView for rv.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        target.sRefreshLayout = finder.castView(view, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.tv_name_left, "field 'tvNameLeft'");
        target.tvNameLeft = finder.castView(view, R.id.tv_name_left, "field 'tvNameLeft'");
        view = finder.findRequiredView(source, R.id.tv_num_left, "field 'tvNumLeft'");
        target.tvNumLeft = finder.castView(view, R.id.tv_num_left, "field 'tvNumLeft'");
        // The three rl_* containers are the only views that take clicks, and their description
        // strings also name method 'onClick' for a failed lookup.
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive together and
        // passes the rest to doClick, which forwards the tapped view so onClick can tell the slots
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
        target.ivCenter = finder.castView(view, R.id.iv_center, "field 'ivCenter'");
        view = finder.findRequiredView(source, R.id.tv_name_center, "field 'tvNameCenter'");
        target.tvNameCenter = finder.castView(view, R.id.tv_name_center, "field 'tvNameCenter'");
        view = finder.findRequiredView(source, R.id.tv_num_center, "field 'tvNumCenter'");
        target.tvNumCenter = finder.castView(view, R.id.tv_num_center, "field 'tvNumCenter'");
        view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter' and method 'onClick'");
        target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tv_name_right, "field 'tvNameRight'");
        target.tvNameRight = finder.castView(view, R.id.tv_name_right, "field 'tvNameRight'");
        view = finder.findRequiredView(source, R.id.tv_num_right, "field 'tvNumRight'");
        target.tvNumRight = finder.castView(view, R.id.tv_num_right, "field 'tvNumRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets every bound field to null so the fragment keeps no views after its view is gone. The
     * click listeners stay on the views themselves, and any later use of these fields needs a new
     * bind.
     */
    @Override
    public void unbind(T target) {
        target.rv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.sRefreshLayout = null;
        target.ivLeft = null;
        target.tvNameLeft = null;
        target.tvNumLeft = null;
        target.rlLeft = null;
        target.ivCenter = null;
        target.tvNameCenter = null;
        target.tvNumCenter = null;
        target.rlCenter = null;
        target.ivRight = null;
        target.tvNameRight = null;
        target.tvNumRight = null;
        target.rlRight = null;
    }
}
