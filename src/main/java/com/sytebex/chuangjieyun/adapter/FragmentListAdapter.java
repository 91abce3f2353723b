/*
 * Feeds a ViewPager from a caller-supplied list of fragments: position n returns the nth element,
 * and the count is the list size.
 */
package com.sytebex.chuangjieyun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list reference, so later changes to that list change what getItem and
        // getCount return.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) { //得到相对应的fragment
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
