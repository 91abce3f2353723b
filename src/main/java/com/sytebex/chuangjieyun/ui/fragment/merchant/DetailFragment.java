/*
 * Shows a status-bar spacer above two tabs, 分润 and 返现, whose pages are FenRunFragment and
 * FanxianFragment in a ViewPager driven by a SlidingTabLayout. initView sizes the spacer, and
 * loadData fills the fragment list and binds titles and fragments to the tab layout.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;

import java.util.ArrayList;

public class DetailFragment extends BaseFragment {


    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept between loadData calls, so the same child fragment instances are reused.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 标志头
     */
    private String tag = "DetailFragment";

    @Override
    protected void loadData() {
            // The size check stops the list from growing each time loadData runs. The title array
            // must stay in the same order as the fragments.
            if (fragments.size()==0){
                fragments.add(new FenRunFragment());
                fragments.add(new FanxianFragment());
            }
            stl.setViewPager(viewpager, new String[]{"分润","返现"},activity,fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adjustStatusHeight();
    }

    /**
     * 调节状态栏区域高度
     */
    private void adjustStatusHeight() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the spacer exactly as tall as the status bar, so the tabs start below it.
        layoutParams.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(layoutParams);
    }
}
