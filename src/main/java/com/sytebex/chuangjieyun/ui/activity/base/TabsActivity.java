package com.sytebex.chuangjieyun.ui.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A screen of tabs: the title bar with back and info, the tab strip stl over the ViewPager
 * viewpager, one tab per fragment.
 */
public abstract class TabsActivity extends BaseActivity {
    @Bind(R.id.back)
    protected ImageView back;
    @Bind(R.id.info)
    protected TextView info;
    @Bind(R.id.stl)
    protected SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    protected ViewPager viewpager;

    protected void setTabs(int layoutResID, String title, String[] titles, Fragment... pages) {
        setContentView(layoutResID);
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        info.setText(title);
        stl.setViewPager(viewpager, titles, this, new ArrayList<>(Arrays.asList(pages)));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabsActivity.this.onPageSelected(position);
            }
        });
    }

    /**
     * Called when another tab is shown; by default nothing happens.
     */
    protected void onPageSelected(int position) {
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        finish();
    }
}
