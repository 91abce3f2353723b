/*
 * Binds and releases the five view fields of ZbjNetCheckFragment3 for ButterKnife. bind finds each
 * view in the source by resource id and casts it to the field's type. unbind nulls the same fields
 * again, so the fragment no longer refers to those views.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class ZbjNetCheckFragment3$$ViewBinder<T extends ZbjNetCheckFragment3> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.sRefreshLayout = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, naming the quoted field, when an id is absent. This layout must
        // therefore contain all five ids.
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.ivEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.sRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'"), R.id.sRefreshLayout, "field 'sRefreshLayout'");
    }
}
