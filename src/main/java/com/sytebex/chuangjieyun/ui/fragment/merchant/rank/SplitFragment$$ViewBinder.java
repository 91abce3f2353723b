/*
 * Connects SplitFragment's view fields to views found by id in the layout source, and sends clicks
 * on the three podium containers to the fragment's onClick. bind looks up each required view
 * through the Finder, casts it to the field's declared type and stores it in the target. For
 * rl_left, rl_center and rl_right, the same lookup result is both stored and given a click
 * listener. unbind clears every field that bind assigned. bind must therefore run before the
 * fragment touches these fields, and unbind after it stops using them.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.rank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class SplitFragment$$ViewBinder<T extends com.sytebex.chuangjieyun.ui.fragment.merchant.rank.SplitFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Holds the looked-up view for each clickable container, so one lookup serves both the
        // field cast and the listener registration.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // source, and castView then converts the view to the field's type, here RecyclerView.
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.ivEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.sRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'"), R.id.sRefreshLayout, "field 'sRefreshLayout'");
        target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
        target.tvNameLeft = finder.castView(finder.findRequiredView(source, R.id.tv_name_left, "field 'tvNameLeft'"), R.id.tv_name_left, "field 'tvNameLeft'");
        target.tvNumLeft = finder.castView(finder.findRequiredView(source, R.id.tv_num_left, "field 'tvNumLeft'"), R.id.tv_num_left, "field 'tvNumLeft'");
        // The description names both the field and the method, so a missing rl_left reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        // The debouncing listener filters out rapid repeated taps before anything reaches the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                // Passes the tapped view on, and the fragment's onClick switches on its id to pick
                // the left podium row.
                target.onClick(v);
            }
        });
        target.ivCenter = finder.castView(finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'"), R.id.iv_center, "field 'ivCenter'");
        target.tvNameCenter = finder.castView(finder.findRequiredView(source, R.id.tv_name_center, "field 'tvNameCenter'"), R.id.tv_name_center, "field 'tvNameCenter'");
        target.tvNumCenter = finder.castView(finder.findRequiredView(source, R.id.tv_num_center, "field 'tvNumCenter'"), R.id.tv_num_center, "field 'tvNumCenter'");
        view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter' and method 'onClick'");
        target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
        // Same wiring as the left container; only the looked-up id differs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
        target.tvNameRight = finder.castView(finder.findRequiredView(source, R.id.tv_name_right, "field 'tvNameRight'"), R.id.tv_name_right, "field 'tvNameRight'");
        target.tvNumRight = finder.castView(finder.findRequiredView(source, R.id.tv_num_right, "field 'tvNumRight'"), R.id.tv_num_right, "field 'tvNumRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        // Third and last podium container, routed to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the seventeen fields bind set, so the fragment keeps no references to views
     * that belong to a destroyed view hierarchy.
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
