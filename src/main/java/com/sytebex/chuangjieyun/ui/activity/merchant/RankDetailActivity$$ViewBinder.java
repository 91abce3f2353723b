/*
 * Binds the eighteen views of RankDetailActivity by id: the title bar, the agent header, the month
 * heading, nine figures for the chosen month and three overall totals. Only the back icon gets a
 * listener, routed to onClick through a debouncing listener. Every lookup is required, so a layout
 * lacking any of these ids fails during bind, and unbind nulls exactly the fields that bind set.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class RankDetailActivity$$ViewBinder<T extends RankDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so the error for a missing
        // back id says that both need it.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener lets only the first of several quick taps through to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        // castView converts the view to the field's declared type, here CircleImageView; a view of
        // another class under iv_avatar makes binding fail with this description.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        // tv_month is the month heading, which initViews fills from the tranDate extra.
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        // The three amount views hold the month's total, POS and QR trade amounts in that order of
        // binding; the three split views below follow the same pattern for profit share.
        view = finder.findRequiredView(source, R.id.tv_amount_month, "field 'tvAmountMonth'");
        target.tvAmountMonth = finder.castView(view, R.id.tv_amount_month, "field 'tvAmountMonth'");
        view = finder.findRequiredView(source, R.id.tv_pos_amount_month, "field 'tvPosAmountMonth'");
        target.tvPosAmountMonth = finder.castView(view, R.id.tv_pos_amount_month, "field 'tvPosAmountMonth'");
        view = finder.findRequiredView(source, R.id.tv_qr_amount_month, "field 'tvQrAmountMonth'");
        target.tvQrAmountMonth = finder.castView(view, R.id.tv_qr_amount_month, "field 'tvQrAmountMonth'");
        view = finder.findRequiredView(source, R.id.tv_split_month, "field 'tvSplitMonth'");
        target.tvSplitMonth = finder.castView(view, R.id.tv_split_month, "field 'tvSplitMonth'");
        view = finder.findRequiredView(source, R.id.tv_pos_split_month, "field 'tvPosSplitMonth'");
        target.tvPosSplitMonth = finder.castView(view, R.id.tv_pos_split_month, "field 'tvPosSplitMonth'");
        view = finder.findRequiredView(source, R.id.tv_qr_split_month, "field 'tvQrSplitMonth'");
        target.tvQrSplitMonth = finder.castView(view, R.id.tv_qr_split_month, "field 'tvQrSplitMonth'");
        // Terminal counts for the month: all, activated and not activated.
        view = finder.findRequiredView(source, R.id.tv_terminal_month, "field 'tvTerminalMonth'");
        target.tvTerminalMonth = finder.castView(view, R.id.tv_terminal_month, "field 'tvTerminalMonth'");
        view = finder.findRequiredView(source, R.id.tv_activate_month, "field 'tvActivateMonth'");
        target.tvActivateMonth = finder.castView(view, R.id.tv_activate_month, "field 'tvActivateMonth'");
        view = finder.findRequiredView(source, R.id.tv_unactivated_month, "field 'tvUnactivatedMonth'");
        target.tvUnactivatedMonth = finder.castView(view, R.id.tv_unactivated_month, "field 'tvUnactivatedMonth'");
        // Overall totals, not limited to the month.
        view = finder.findRequiredView(source, R.id.tv_sum_amount, "field 'tvSumAmount'");
        target.tvSumAmount = finder.castView(view, R.id.tv_sum_amount, "field 'tvSumAmount'");
        view = finder.findRequiredView(source, R.id.tv_sum_split, "field 'tvSumSplit'");
        target.tvSumSplit = finder.castView(view, R.id.tv_sum_split, "field 'tvSumSplit'");
        view = finder.findRequiredView(source, R.id.tv_terminal_num, "field 'tvTerminalNum'");
        target.tvTerminalNum = finder.castView(view, R.id.tv_terminal_num, "field 'tvTerminalNum'");
    }

    /**
     * Clears the same eighteen fields that bind set, releasing the views held by the activity.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.info = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvMonth = null;
        target.tvAmountMonth = null;
        target.tvPosAmountMonth = null;
        target.tvQrAmountMonth = null;
        target.tvSplitMonth = null;
        target.tvPosSplitMonth = null;
        target.tvQrSplitMonth = null;
        target.tvTerminalMonth = null;
        target.tvActivateMonth = null;
        target.tvUnactivatedMonth = null;
        target.tvSumAmount = null;
        target.tvSumSplit = null;
        target.tvTerminalNum = null;
    }
}
