/*
 * Looks up the name label, delete icon and SN entry field of a ZbjHolder row by id and stores them
 * in its fields, and unbind clears those three references. Any id missing from the row layout
 * makes findRequiredView fail with the quoted field name.
 */
package com.sytebex.chuangjieyun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sytebex.chuangjieyun.R;

public class ApplyZbjAdapter$ZbjHolder$$ViewBinder<T extends ApplyZbjAdapter.ZbjHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.et_sn_number, "field 'etSnNumber'");
    target.etSnNumber = finder.castView(view, R.id.et_sn_number, "field 'etSnNumber'");
  }

  @Override
  public void unbind(T target) {
    target.tvName2 = null;
    target.ivDelete = null;
    target.etSnNumber = null;
  }
}
