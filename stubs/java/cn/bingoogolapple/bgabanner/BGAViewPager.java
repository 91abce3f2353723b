// Stand-in for BGABanner (cn.bingoogolapple:bga-banner): the ViewPager inside a BGABanner.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class BGAViewPager extends ViewPager {
    public BGAViewPager(Context context) {
        super(context);
    }
}
