/*
 * Sets MessageHolder's title, content and date fields from the row view, each looked up by id and
 * cast to its field type, and nulls all three on unbind; ButterKnife.bind in the holder's
 * constructor reaches it through the holder's class name.
 */
package com.sytebex.chuangjieyun.adapter.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class NoticeAdapter$MessageHolder$$ViewBinder<T extends NoticeAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the field named in the message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
