/*
 * Fills the eight view fields of a WeaningApplyCheckAdapter row holder from its inflated layout,
 * and clears them again. bind looks up each id in source through ButterKnife's Finder, which fails
 * with the quoted field description when the id is absent. It then casts the view to the field's
 * declared type. unbind sets every one of those fields back to null, so the holder stops
 * referencing the views.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class WeaningApplyCheckAdapter$WeaningApplyCheckHolder$$ViewBinder<T extends WeaningApplyCheckAdapter.WeaningApplyCheckHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast pair runs in field order, so a layout lacking one of these ids
        // stops binding there and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
        target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
        view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
        target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_aggree, "field 'tvAggree'");
        target.tvAggree = finder.castView(view, R.id.tv_aggree, "field 'tvAggree'");
        view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
        target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        view = finder.findRequiredView(source, R.id.ll_check, "field 'llCheck'");
        target.llCheck = finder.castView(view, R.id.ll_check, "field 'llCheck'");
        view = finder.findRequiredView(source, R.id.tv_check_status, "field 'tvCheckStatus'");
        target.tvCheckStatus = finder.castView(view, R.id.tv_check_status, "field 'tvCheckStatus'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigns, in the same order.
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
        target.tvTime = null;
        target.tvAggree = null;
        target.tvReturn = null;
        target.llCheck = null;
        target.tvCheckStatus = null;
    }
}
