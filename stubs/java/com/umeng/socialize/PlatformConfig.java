// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), a sharing service: the platform
// keys are accepted and not used, as no platform is reached.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
