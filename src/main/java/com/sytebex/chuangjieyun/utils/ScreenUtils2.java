package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class ScreenUtils2 {
    /**
     * Screen size in pixels, filled in by MyApplication when the app starts.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * True when QQ (or TIM, which opens the same chats) is installed.
     */
    public static boolean isQqClientAvailable(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.tim".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
