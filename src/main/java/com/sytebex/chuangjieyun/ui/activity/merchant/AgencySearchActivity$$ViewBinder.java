/*
 * Binds the views of the agency search screen to AgencySearchActivity's fields and sends taps on
 * the cancel text to its onClick. bind resolves each id with findRequiredView, and castView then
 * converts the view to the field's type. The quoted string names the field or method in the error
 * raised when a view is missing or has the wrong type. unbind sets the same eleven fields back to
 * null, so the activity must not use them after unbinding.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AgencySearchActivity$$ViewBinder<T extends AgencySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The cancel view gets a DebouncingOnClickListener, so a burst of taps is collapsed before the
    // activity's onClick runs, and that method finishes the screen for R.id.tv_cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agency, "field 'tvAgency'");
    target.tvAgency = finder.castView(view, R.id.tv_agency, "field 'tvAgency'");
    view = finder.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant'");
    target.tvMerchant = finder.castView(view, R.id.tv_merchant, "field 'tvMerchant'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    // The refresh layout's id is srl but its field is named sRefreshLayout, so here the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.srl, "field 'sRefreshLayout'");
    target.sRefreshLayout = finder.castView(view, R.id.srl, "field 'sRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener attached to the cancel view
    // in bind stays on that view.
    target.ivSearch = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tvAgency = null;
    target.tvMerchant = null;
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.llStatus = null;
    target.sRefreshLayout = null;
  }
}
