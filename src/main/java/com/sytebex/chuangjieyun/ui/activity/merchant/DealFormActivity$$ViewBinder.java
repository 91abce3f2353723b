/*
 * Wires DealFormActivity to its layout. bind finds each of the fifteen views by id, casts it into
 * the matching field and sends taps on back to onClick, and unbind nulls the same fields. Only
 * back gets a click listener; all the other views are displays that showDealForm fills after the
 * request answers.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class DealFormActivity$$ViewBinder<T extends DealFormActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method, and it appears in the error
        // findRequiredView raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        // castView checks the found view against the field's type, so a layout that puts a
        // different widget under this id fails here at bind time instead of later.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener filters rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        // The trading-flow, profit and cash-back rows each come as a total followed by two parts.
        // The lookups are independent of each other, so their order here has no effect.
        view = finder.findRequiredView(source, R.id.tv_sum_trading_flow, "field 'tvSumTradingFlow'");
        target.tvSumTradingFlow = finder.castView(view, R.id.tv_sum_trading_flow, "field 'tvSumTradingFlow'");
        view = finder.findRequiredView(source, R.id.tv_pos_trading_flow, "field 'tvPosTradingFlow'");
        target.tvPosTradingFlow = finder.castView(view, R.id.tv_pos_trading_flow, "field 'tvPosTradingFlow'");
        view = finder.findRequiredView(source, R.id.tv_qr_trading_flow, "field 'tvQrTradingFlow'");
        target.tvQrTradingFlow = finder.castView(view, R.id.tv_qr_trading_flow, "field 'tvQrTradingFlow'");
        view = finder.findRequiredView(source, R.id.tv_sum_profit, "field 'tvSumProfit'");
        target.tvSumProfit = finder.castView(view, R.id.tv_sum_profit, "field 'tvSumProfit'");
        view = finder.findRequiredView(source, R.id.tv_pos_profit, "field 'tvPosProfit'");
        target.tvPosProfit = finder.castView(view, R.id.tv_pos_profit, "field 'tvPosProfit'");
        view = finder.findRequiredView(source, R.id.tv_qr_profit, "field 'tvQrProfit'");
        target.tvQrProfit = finder.castView(view, R.id.tv_qr_profit, "field 'tvQrProfit'");
        view = finder.findRequiredView(source, R.id.tv_sum_cash_back, "field 'tvSumCashBack'");
        target.tvSumCashBack = finder.castView(view, R.id.tv_sum_cash_back, "field 'tvSumCashBack'");
        view = finder.findRequiredView(source, R.id.tv_active_cash_back, "field 'tvActiveCashBack'");
        target.tvActiveCashBack = finder.castView(view, R.id.tv_active_cash_back, "field 'tvActiveCashBack'");
        view = finder.findRequiredView(source, R.id.tv_standard_cash_back, "field 'tvStandardCashBack'");
        target.tvStandardCashBack = finder.castView(view, R.id.tv_standard_cash_back, "field 'tvStandardCashBack'");
        // The four count fields receive whole numbers, as written by showDealForm.
        view = finder.findRequiredView(source, R.id.tv_agent_num, "field 'tvAgentNum'");
        target.tvAgentNum = finder.castView(view, R.id.tv_agent_num, "field 'tvAgentNum'");
        view = finder.findRequiredView(source, R.id.tv_merchant_num, "field 'tvMerchantNum'");
        target.tvMerchantNum = finder.castView(view, R.id.tv_merchant_num, "field 'tvMerchantNum'");
        view = finder.findRequiredView(source, R.id.tv_terminal_num, "field 'tvTerminalNum'");
        target.tvTerminalNum = finder.castView(view, R.id.tv_terminal_num, "field 'tvTerminalNum'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above, field for field, so the activity holds no views after
        // unbinding.
        target.back = null;
        target.info = null;
        target.tvSumTradingFlow = null;
        target.tvPosTradingFlow = null;
        target.tvQrTradingFlow = null;
        target.tvSumProfit = null;
        target.tvPosProfit = null;
        target.tvQrProfit = null;
        target.tvSumCashBack = null;
        target.tvActiveCashBack = null;
        target.tvStandardCashBack = null;
        target.tvAgentNum = null;
        target.tvMerchantNum = null;
        target.tvTerminalNum = null;
        target.tvOrderNum = null;
    }
}
