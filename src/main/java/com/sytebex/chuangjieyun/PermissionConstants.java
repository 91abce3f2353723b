/*
 * Holds the JPush message permission name as a string constant.
 */
package com.sytebex.chuangjieyun;

public final class PermissionConstants {
    // jpush
    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE = "com.sytebex.chuangjieyun.permission.JPUSH_MESSAGE";
    }
}
