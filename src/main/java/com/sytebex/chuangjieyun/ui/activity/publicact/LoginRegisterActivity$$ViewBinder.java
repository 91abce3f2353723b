/*
 * Binds the login and register screen's views to the fields of LoginRegisterActivity by resource
 * id, and sends taps on five views to the activity's single onClick handler. bind must run after
 * the layout is set, because findRequiredView looks each id up in the given source and fails,
 * naming the quoted field or method, when the view is missing. unbind drops the field references,
 * but the click listeners stay attached to the views.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the same looked-up
    // instance is stored and wired.
    View view;
    target.llRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    target.llLogoBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_logobg, "field 'llLogoBg'"), R.id.ll_logobg, "field 'llLogoBg'");
    target.ivLogo = finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.etTel = finder.castView((View) finder.findRequiredView(source, R.id.et_tel, "field 'etTel'"), R.id.et_tel, "field 'etTel'");
    target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    target.etInviteCode = finder.castView((View) finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'"), R.id.et_invite_code, "field 'etInviteCode'");
    target.etPsd = finder.castView((View) finder.findRequiredView(source, R.id.et_psd, "field 'etPsd'"), R.id.et_psd, "field 'etPsd'");
    // The description names both the field and the method, so a missing tv_get_code view reports
    // both bindings that depend on it.
    view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks across bound views
    // before forwarding to target.onClick, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRegister = finder.castView((View) finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'"), R.id.ll_register, "field 'llRegister'");
    target.etUsername = finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
    target.etPsd1 = finder.castView((View) finder.findRequiredView(source, R.id.et_psd_1, "field 'etPsd1'"), R.id.et_psd_1, "field 'etPsd1'");
    view = (View) finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLogin = finder.castView((View) finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'"), R.id.ll_login, "field 'llLogin'");
    // iv_scan gets only a listener and no field, so it has no entry in unbind.
    view = (View) finder.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all sixteen fields set in bind, in the same order; the scan view was never stored, so
   * there is nothing to clear for it.
   */
  @Override
  public void unbind(T target) {
    target.llRoot = null;
    target.llLogoBg = null;
    target.ivLogo = null;
    target.tabLayout = null;
    target.etTel = null;
    target.etCode = null;
    target.etInviteCode = null;
    target.etPsd = null;
    target.tvGetCode = null;
    target.tvRegister = null;
    target.llRegister = null;
    target.etUsername = null;
    target.etPsd1 = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.llLogin = null;
  }
}
