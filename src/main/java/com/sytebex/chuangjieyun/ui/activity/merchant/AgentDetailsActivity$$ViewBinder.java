/*
 * Binds AgentDetailsActivity's title-bar view and three status texts, and wires four tappable
 * views to its single onClick method. back is both stored in a field and made clickable. The three
 * rl_ rows only receive listeners, because the activity keeps no field for them. Each listener is
 * a DebouncingOnClickListener that forwards the tapped view, so onClick tells the four apart by
 * id.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class AgentDetailsActivity$$ViewBinder<T extends AgentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.tv_base_info, "field 'tvBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_fee_info, "field 'tvFeeInfo'");
    target.tvFeeInfo = finder.castView(view, R.id.tv_fee_info, "field 'tvFeeInfo'");
    view = finder.findRequiredView(source, R.id.tv_cash_info, "field 'tvCashInfo'");
    target.tvCashInfo = finder.castView(view, R.id.tv_cash_info, "field 'tvCashInfo'");
    // The row views are looked up only so a listener can be attached and are not stored, yet
    // findRequiredView still makes bind fail if a row is missing.
    view = finder.findRequiredView(source, R.id.rl_base_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fee_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cash_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five stored fields are cleared; the four listeners attached in bind stay on their
    // views.
    target.back = null;
    target.info = null;
    target.tvBaseInfo = null;
    target.tvFeeInfo = null;
    target.tvCashInfo = null;
  }
}
