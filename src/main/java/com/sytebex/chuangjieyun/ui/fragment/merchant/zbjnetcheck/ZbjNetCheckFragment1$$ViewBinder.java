/*
 * Fills ZbjNetCheckFragment1's five view fields from a source by id, and nulls them on unbind.
 * Each field takes a required lookup followed by a cast to its declared type. Both steps are
 * passed the same id and field label for their error message. Unbind clears the same five fields,
 * so no view outlives the layout it came from.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class ZbjNetCheckFragment1$$ViewBinder<T extends ZbjNetCheckFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.sRefreshLayout = null;
    }
}
