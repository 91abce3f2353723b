/*
 * Fills ProcurementHolder's title, status and date fields by id from the row view and nulls them
 * on unbind, so the holder's fields are set as soon as ButterKnife.bind runs in its constructor.
 */
package com.sytebex.chuangjieyun.adapter.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class ProcurementAdapter$ProcurementHolder$$ViewBinder<T extends ProcurementAdapter.ProcurementHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, naming the field; castView then casts
    // to TextView.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
