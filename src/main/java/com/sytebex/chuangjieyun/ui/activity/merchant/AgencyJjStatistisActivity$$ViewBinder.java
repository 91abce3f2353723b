/*
 * Binds AgencyJjStatistisActivity's views by id: the back button and search row, the list, the
 * empty-state image, text and container, and the refresh layout. The back button and search row
 * get debounced click listeners forwarding to target.onClick, which switches on the view id. Every
 * lookup is required, so bind throws if the layout lacks one of the seven ids, and unbind sets all
 * seven fields back to null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AgencyJjStatistisActivity$$ViewBinder<T extends AgencyJjStatistisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local so the same instance both fills the field and receives the
        // listener; the local is reused for ll_search below.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining fields need no listener, so lookup and cast are nested in one call.
        target.rlv = finder.castView(finder.findRequiredView(source, R.id.rlv, "field 'rlv'"), R.id.rlv, "field 'rlv'");
        target.ivEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.sRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'"), R.id.sRefreshLayout, "field 'sRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.llSearch = null;
        target.rlv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.sRefreshLayout = null;
    }
}
