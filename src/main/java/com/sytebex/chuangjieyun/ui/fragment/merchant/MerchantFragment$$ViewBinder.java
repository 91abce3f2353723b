package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MerchantFragment$$ViewBinder<T extends com.sytebex.chuangjieyun.ui.fragment.merchant.MerchantFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'");
    target.sRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.sRefreshLayout, "field 'sRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the fragment keeps no view references; both lists must
    // change together.
    target.llTitle = null;
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.sRefreshLayout = null;
  }
}
