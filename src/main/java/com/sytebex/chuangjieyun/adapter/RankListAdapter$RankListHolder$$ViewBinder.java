/*
 * Attaches the four views of a rank row to a RankListAdapter.RankListHolder and detaches them.
 * bind looks each id up under source, type-checks it with castView and assigns it. unbind nulls
 * the same fields.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class RankListAdapter$RankListHolder$$ViewBinder<T extends RankListAdapter.RankListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id in the row makes findRequiredView fail with an error that quotes the field
        // description passed here.
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        target.tvPosition = null;
        target.tvName = null;
        target.tvCount = null;
        target.llContainer = null;
    }
}
