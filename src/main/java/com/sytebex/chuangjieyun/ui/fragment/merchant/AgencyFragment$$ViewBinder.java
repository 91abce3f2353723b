/*
 * Connects AgencyFragment's six view fields to its inflated layout: bind finds each view by id in
 * source, casts it to the field's type and assigns it, and unbind sets the same six fields back to
 * null when the fragment's view is destroyed.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class AgencyFragment$$ViewBinder<T extends AgencyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used in the error raised when the layout lacks the id or the
        // view has the wrong type.
        target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.ivEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.sRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'"), R.id.sRefreshLayout, "field 'sRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.llTitle = null;
        target.rv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.sRefreshLayout = null;
    }
}
