/*
 * Wires DepositActivity to its layout. bind looks up eleven views by id into their fields and
 * sends taps on back and on the confirm view tvSure to onClick; unbind nulls those fields. Binding
 * has to happen before initViews touches the views, which onCreate ensures by calling
 * ButterKnife.bind first.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description appears in the error raised when the id is absent, so each view looked
        // up here must exist in the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
        target.ivBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
        target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        // tvSure is both a bound field and a click source; its taps reach onClick, which runs the
        // amount check.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        // Rapid repeat taps are filtered before onClick, the same as for back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_record_empty, "field 'tvRecordEmpty'");
        target.tvRecordEmpty = finder.castView(view, R.id.tv_record_empty, "field 'tvRecordEmpty'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        // The view is cast to SmartRefreshLayout, the type of the field, so a different widget
        // under this id fails at bind time.
        view = finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        target.sRefreshLayout = finder.castView(view, R.id.sRefreshLayout, "field 'sRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears all eleven fields bound above.
        target.back = null;
        target.info = null;
        target.ivBankIcon = null;
        target.tvBankName = null;
        target.tvCardNo = null;
        target.tvBalance = null;
        target.etAmount = null;
        target.tvSure = null;
        target.tvRecordEmpty = null;
        target.rv = null;
        target.sRefreshLayout = null;
    }
}
