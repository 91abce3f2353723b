/*
 * Connects a ProcurementFragment to the views of its layout. bind finds the rv, ivEmpty, tvEmpty,
 * llEmpty and srl views by id in the source and assigns each, cast to its field's type, to the
 * fragment. unbind sets all five fields back to null. bind has to run before the fragment uses any
 * of them.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProcurementFragment$$ViewBinder<T extends ProcurementFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required. The quoted text names the target field, so a missing view
   * can be reported against the field that expected it.
   */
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
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.srl = null;
  }
}
