/*
 * Connects BaseInfoActivity's annotated view fields and its single onClick handler to the views of
 * its layout. bind looks up each required view through the supplied Finder, casts it to the
 * field's declared type and stores it on the target. For the back button, the three photo areas,
 * the submit text and the agent-type row, it also installs a debouncing listener that forwards to
 * target.onClick. unbind clears the same fields, while the listeners set in bind stay on the
 * views.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

/**
 * Typed on T so that castView can assign straight into the activity's package-visible fields;
 * ButterKnife.bind(this) in the activity is what reaches this class.
 */
public class BaseInfoActivity$$ViewBinder<T extends BaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the activity itself. findRequiredView throws when an
   * id is absent and quotes the descriptive string, so a layout that drops one of these ids fails
   * at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is both stored and given a listener; this listener and the others below all
    // call the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.tv_agent_type, "field 'tvAgentType'");
    target.tvAgentType = finder.castView(view, R.id.tv_agent_type, "field 'tvAgentType'");
    view = finder.findRequiredView(source, R.id.ll_trading_info, "field 'llTradingInfo'");
    target.llTradingInfo = finder.castView(view, R.id.ll_trading_info, "field 'llTradingInfo'");
    view = finder.findRequiredView(source, R.id.ll_trading, "field 'llTrading'");
    target.llTrading = finder.castView(view, R.id.ll_trading, "field 'llTrading'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'");
    target.ivFront = finder.castView(view, R.id.iv_front, "field 'ivFront'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_trading, "field 'ivTrading'");
    target.ivTrading = finder.castView(view, R.id.iv_trading, "field 'ivTrading'");
    view = finder.findRequiredView(source, R.id.et_agent_name, "field 'etAgentName'");
    target.etAgentName = finder.castView(view, R.id.et_agent_name, "field 'etAgentName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'");
    target.etBankNumber = finder.castView(view, R.id.et_bank_number, "field 'etBankNumber'");
    view = finder.findRequiredView(source, R.id.et_bank_phone_number, "field 'etBankPhoneNumber'");
    target.etBankPhoneNumber = finder.castView(view, R.id.et_bank_phone_number, "field 'etBankPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_trading_number, "field 'etTradingNumber'");
    target.etTradingNumber = finder.castView(view, R.id.et_trading_number, "field 'etTradingNumber'");
    view = finder.findRequiredView(source, R.id.et_trading_address, "field 'etTradingAddress'");
    target.etTradingAddress = finder.castView(view, R.id.et_trading_address, "field 'etTradingAddress'");
    // The iviv views are the previews the activity fills through ImageLoader with fetched or
    // uploaded pictures.
    view = finder.findRequiredView(source, R.id.iviv_front, "field 'ivivFront'");
    target.ivivFront = finder.castView(view, R.id.iviv_front, "field 'ivivFront'");
    view = finder.findRequiredView(source, R.id.iviv_back, "field 'ivivBack'");
    target.ivivBack = finder.castView(view, R.id.iviv_back, "field 'ivivBack'");
    view = finder.findRequiredView(source, R.id.iviv_trading, "field 'ivivTrading'");
    target.ivivTrading = finder.castView(view, R.id.iviv_trading, "field 'ivivTrading'");
    // Attaching a listener makes the view clickable, so the activity's setClickable(false) calls
    // in disableEditing only stick because they run after this binding.
    view = finder.findRequiredView(source, R.id.rl_font, "field 'rlFont' and method 'onClick'");
    target.rlFont = finder.castView(view, R.id.rl_font, "field 'rlFont'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_trading_pic, "field 'rlTradingPic' and method 'onClick'");
    target.rlTradingPic = finder.castView(view, R.id.rl_trading_pic, "field 'rlTradingPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit text forwards to onClick, where it starts validation and submission.
    view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onClick'");
    target.tvSumbit = finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agent-type row gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_agent_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields assigned in bind, in the same order; the listeners stay attached and each
   * still captures target.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.info = null;
    target.tvAgentType = null;
    target.llTradingInfo = null;
    target.llTrading = null;
    target.ivFront = null;
    target.ivBack = null;
    target.ivTrading = null;
    target.etAgentName = null;
    target.etCardNumber = null;
    target.etPhoneNumber = null;
    target.etBankNumber = null;
    target.etBankPhoneNumber = null;
    target.etCompanyName = null;
    target.etTradingNumber = null;
    target.etTradingAddress = null;
    target.ivivFront = null;
    target.ivivBack = null;
    target.ivivTrading = null;
    target.rlFont = null;
    target.rlBack = null;
    target.rlTradingPic = null;
    target.tvSumbit = null;
  }
}
