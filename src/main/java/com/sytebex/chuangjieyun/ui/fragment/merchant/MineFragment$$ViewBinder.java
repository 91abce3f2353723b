/*
 * Wires MineFragment's layout into its fields: bind looks up each view by id in source, casts it
 * to the field's declared type and stores it on target. It also gives eight views a debounced
 * click listener that forwards to target.onClick. Two of those views, ll_top and rl_order_center,
 * get only the listener and are never stored. unbind clears the 28 stored references, so bind must
 * run first, and nothing should read the fields after unbind.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on MineFragment or any subclass of it, so one binder serves both.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries the current view from the find to
    // the cast and, where there is one, to the listener setup.
    View view;
    // findRequiredView fails with the quoted description when source has no view with this id, so
    // a layout missing any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    // castView converts to the field's declared type; a view of an incompatible class under this
    // id fails with the same description.
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.mine_info, "field 'mineInfo'");
    target.mineInfo = finder.castView(view, R.id.mine_info, "field 'mineInfo'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    // The description names both the field and the method, because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.rl_form, "field 'rlForm' and method 'onClick'");
    target.rlForm = finder.castView(view, R.id.rl_form, "field 'rlForm'");
    // DebouncingOnClickListener drops a second click that comes in quick succession; doClick
    // passes the clicked view through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_auth_status, "field 'tvAuthStatus'");
    target.tvAuthStatus = finder.castView(view, R.id.tv_auth_status, "field 'tvAuthStatus'");
    view = finder.findRequiredView(source, R.id.rl_name_auth, "field 'rlNameAuth' and method 'onClick'");
    target.rlNameAuth = finder.castView(view, R.id.rl_name_auth, "field 'rlNameAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.tv_bind_status, "field 'tvBindStatus'");
    target.tvBindStatus = finder.castView(view, R.id.tv_bind_status, "field 'tvBindStatus'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onClick'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
    target.rlService = finder.castView(view, R.id.rl_service, "field 'rlService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onClick'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit'");
    target.llDeposit = finder.castView(view, R.id.ll_deposit, "field 'llDeposit'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // ll_top and rl_order_center have no field; they are looked up only to attach the listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each field set in bind, releasing the fragment's references to the view tree; the click
   * listeners stay on the views themselves and still point at target.
   */
  @Override
  public void unbind(T target) {
    target.llStatus = null;
    target.userIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.mineInfo = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.ll = null;
    target.iv1 = null;
    target.rlForm = null;
    target.iv2 = null;
    target.tvAuthStatus = null;
    target.rlNameAuth = null;
    target.iv3 = null;
    target.tvBindStatus = null;
    target.rlAccount = null;
    target.iv4 = null;
    target.rlService = null;
    target.iv5 = null;
    target.rlSetting = null;
    target.tv = null;
    target.tvAmount = null;
    target.tvDeposit = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.llDeposit = null;
    target.smartRefreshLayout = null;
  }
}
