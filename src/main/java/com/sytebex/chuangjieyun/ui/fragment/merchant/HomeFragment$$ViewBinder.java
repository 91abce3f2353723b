/*
 * Connects the HomeFragment layout to that fragment's view fields and its one click handler. bind
 * looks up each view in source by id, casts it to the field's type and stores it on target; eight
 * of those views also get a debounced listener that forwards to target.onClick, which tells them
 * apart by view id. unbind clears the same view fields again, so the fragment keeps no view
 * references once its view is gone. HomeFragment calls bind from onCreateView and unbind from
 * onDestroyView.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytebex.chuangjieyun.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through ButterKnife's findRequiredView, which throws with the quoted
     * description when the id is absent from source, so the layout must contain every view listed
     * here. The fields are assigned in place and not returned, so the order of the blocks carries
     * no meaning.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this view feeds the field
        // tvInventory and the onClick handler; ButterKnife puts this text in its error message.
        view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory' and method 'onClick'");
        target.tvInventory = finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
        // DebouncingOnClickListener calls doClick only when it lets a click through and drops
        // rapid repeated clicks, so one tap cannot open two screens. The same anonymous pattern
        // repeats for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is final so the listener can capture it; onClick picks the action from
                // clicked.getId().
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_partner, "field 'tvPartner' and method 'onClick'");
        target.tvPartner = finder.castView(view, R.id.tv_partner, "field 'tvPartner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onClick'");
        target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onClick'");
        target.tvManage = finder.castView(view, R.id.tv_manage, "field 'tvManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
        target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // From here to bgaBanner the views are display-only: they are bound to fields but get no
        // listener.
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_agency_num, "field 'tvAgencyNum'");
        target.tvAgencyNum = finder.castView(view, R.id.tv_agency_num, "field 'tvAgencyNum'");
        view = finder.findRequiredView(source, R.id.tv_merchant_num, "field 'tvMerchantNum'");
        target.tvMerchantNum = finder.castView(view, R.id.tv_merchant_num, "field 'tvMerchantNum'");
        view = finder.findRequiredView(source, R.id.bga_banner, "field 'bgaBanner'");
        target.bgaBanner = finder.castView(view, R.id.bga_banner, "field 'bgaBanner'");
        view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
        target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        // sRefreshLayout is stored so the fragment can register itself as the refresh listener and
        // end the refresh animation later.
        view = finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        target.sRefreshLayout = finder.castView(view, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.rl_rz, "field 'rlRz'");
        target.rlRz = finder.castView(view, R.id.rl_rz, "field 'rlRz'");
        view = finder.findRequiredView(source, R.id.ll_deal, "field 'llDeal'");
        target.llDeal = finder.castView(view, R.id.ll_deal, "field 'llDeal'");
        // ivLeft and ivRight get both a field and a click listener, so the fragment can load
        // images into them and react to taps on them.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // iv_info is bound only for its click and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.iv_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the 18 fields set in bind are nulled; the click listeners stay attached to their views,
     * and the views are released along with the fragment's view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.tvInventory = null;
        target.tvPartner = null;
        target.tvRank = null;
        target.tvManage = null;
        target.tvAuth = null;
        target.tvProfit = null;
        target.tvBack = null;
        target.tvAgencyNum = null;
        target.tvMerchantNum = null;
        target.bgaBanner = null;
        target.llStatus = null;
        target.indicator = null;
        target.sRefreshLayout = null;
        target.tvMoney = null;
        target.rlRz = null;
        target.llDeal = null;
        target.ivLeft = null;
        target.ivRight = null;
    }
}
