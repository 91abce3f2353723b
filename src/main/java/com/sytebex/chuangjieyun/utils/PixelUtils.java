package com.sytebex.chuangjieyun.utils;

import android.content.res.Resources;

public class PixelUtils {

    /**
     * dp to pixels with the system display density, for callers without a Context.
     */
    public static int dp2px(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
