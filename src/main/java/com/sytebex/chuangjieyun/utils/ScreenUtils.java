package com.sytebex.chuangjieyun.utils;

import android.content.Context;

/**
 * Screen size in pixels, read from the display metrics of the given context.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
