/*
 * Binds each view the activity needs from the source into the target's fields, then hooks the back
 * and submit views to the target's onClick through a debouncing click listener. bind must run
 * before the activity touches any of these fields. unbind nulls every field that bind assigned, so
 * the target stops referencing the views. findRequiredView and castView fail the bind when an id
 * is absent from the layout or has the wrong view type.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BusinessHandActivity$$ViewBinder<T extends com.sytebex.chuangjieyun.ui.activity.merchant.BusinessHandActivity> extends Object implements ButterKnife.ViewBinder<T> {

  /**
   * Every field follows the same two steps: find the view by id in source, then cast it to the
   * field's type. The description string only ends up in the error message when a lookup or cast
   * fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = (LinearLayout) finder.castView(view, R.id.ll_status, "field 'llStatus'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0); 
      }
      });
    view = (View) finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (TextView) finder.castView(view, R.id.left, "field 'left'");
    view = (View) finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (TextView) finder.castView(view, R.id.info, "field 'info'");
    view = (View) finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = (TextView) finder.castView(view, R.id.rightText, "field 'rightText'");
    view = (View) finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = (ImageView) finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = (View) finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = (RelativeLayout) finder.castView(view, R.id.right, "field 'right'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = (View) finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is assigned without a cast.
    target.vLine = view;
    view = (View) finder.findRequiredView(source, R.id.bga_banner, "field 'bgaBanner'");
    target.bgaBanner = (BGABanner) finder.castView(view, R.id.bga_banner, "field 'bgaBanner'");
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
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // Like back, tv_submit is both stored and wired to target.onClick, which tells the two apart
    // by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0); 
      }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
  }

  /**
   * Nulls the same 19 fields that bind set. The click listeners that bind attached to back and
   * tv_submit are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.llStatus = null;
    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.rlTitle = null;
    target.vLine = null;
    target.bgaBanner = null;
    target.rv = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.sRefreshLayout = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.tvCount = null;
    target.rlBottom = null;
  }
}
