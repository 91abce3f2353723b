/*
 * Shows partners in two tabs, direct and indirect, each a fragment in a ViewPager shown through a
 * SlidingTabLayout, and opens the search screen for the tab in view. onCreate builds the tabs
 * before registering with EventBus, because getTabTitle writes into the tab title views and a
 * sticky TabCount can arrive during registration. selectedTab follows page changes and is handed
 * to the search screen, and onDestroy unregisters.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model2.TabCount;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.mymerchant.DirectlyUnderFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.mymerchant.NoDirectlyUnderFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPartnerActivity extends BaseActivity {

    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The page in view, 0 or 1, kept current by onPageSelected; it starts at 0 to match the first
     * page.
     */
    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_partner_item);
        ButterKnife.bind(this);
        setupTabs();
        // Registered once the tabs exist: a sticky pair is delivered during register.
        EventBus.getDefault().register(this);
        setupListeners();
    }

    private void setupTabs() {
        // The order sets the indices: 0 is the direct fragment and 1 the indirect one, matching
        // the titles and the tab values getTabTitle uses.
        fragments.add(new DirectlyUnderFragment());
        fragments.add(new NoDirectlyUnderFragment());
        String[] titles = new String[]{"直属", "非直属"};
        stl.setViewPager(viewpager, titles, this, fragments);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectedTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupListeners() {

    }

    @OnClick({R.id.back, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                // selectedTab tells the search screen which of the two lists was in view.
                MerchantSearchResultActivity.start(this, selectedTab);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getTabTitle(TabCount tabCount) {
        // A tab of 0 updates the first tab title and any other value updates the second. count goes
        // in the parentheses; tab=0 and count=12 give "直属(12)".
        if (tabCount.tab == 0) {
            stl.getTitleView(0).setText("直属" + "(" + tabCount.count + ")");
        } else {
            stl.getTitleView(1).setText("非直属" + "(" + tabCount.count + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the register in onCreate so that later TabCount posts no longer reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
