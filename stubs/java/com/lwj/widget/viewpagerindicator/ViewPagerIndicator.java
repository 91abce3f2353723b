// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator): a row of dots, the one of
// the ViewPager's current page filled.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ViewPagerIndicator extends LinearLayout {
    private ViewPager.OnPageChangeListener listener;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows num dots following viewPager; page positions beyond num wrap round. */
    public void setViewPager(ViewPager viewPager, final int num) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < num; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        if (listener != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
        listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(num == 0 ? 0 : position % num);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        select(num == 0 ? 0 : viewPager.getCurrentItem() % num);
    }

    private void select(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            dot.setStroke(1, Color.GRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
