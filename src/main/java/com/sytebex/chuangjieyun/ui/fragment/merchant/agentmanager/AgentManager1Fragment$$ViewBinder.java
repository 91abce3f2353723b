/*
 * Connects AgentManager1Fragment to its layout: bind finds each required view in source by
 * resource id, casts it to the field's type and stores it on the target, and unbind sets the same
 * five fields back to null. The fragment's code can use rv, the empty-state views and
 * sRefreshLayout only between these two calls. A missing view or a view of the wrong type makes
 * bind throw, and the quoted field name appears in that error.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.agentmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AgentManager1Fragment$$ViewBinder<T extends AgentManager1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each cast must use the view found on the line
        // just before it.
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
