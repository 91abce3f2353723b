package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory' and method 'onClick'");
        target.tvInventory = (TextView) finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_partner, "field 'tvPartner' and method 'onClick'");
        target.tvPartner = (TextView) finder.castView(view, R.id.tv_partner, "field 'tvPartner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onClick'");
        target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onClick'");
        target.tvManage = (TextView) finder.castView(view, R.id.tv_manage, "field 'tvManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
        target.tvAuth = (TextView) finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = (TextView) finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_agency_num, "field 'tvAgencyNum'");
        target.tvAgencyNum = (TextView) finder.castView(view, R.id.tv_agency_num, "field 'tvAgencyNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_merchant_num, "field 'tvMerchantNum'");
        target.tvMerchantNum = (TextView) finder.castView(view, R.id.tv_merchant_num, "field 'tvMerchantNum'");
        view = (View) finder.findRequiredView(source, R.id.bga_banner, "field 'bgaBanner'");
        target.bgaBanner = (BGABanner) finder.castView(view, R.id.bga_banner, "field 'bgaBanner'");
        view = (View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
        target.llStatus = (LinearLayout) finder.castView(view, R.id.ll_status, "field 'llStatus'");
        view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = (ViewPagerIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
        view = (View) finder.findRequiredView(source, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        target.sRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.sRefreshLayout, "field 'sRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.rl_rz, "field 'rlRz'");
        target.rlRz = (RelativeLayout) finder.castView(view, R.id.rl_rz, "field 'rlRz'");
        view = (View) finder.findRequiredView(source, R.id.ll_deal, "field 'llDeal'");
        target.llDeal = (LinearLayout) finder.castView(view, R.id.ll_deal, "field 'llDeal'");
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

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
