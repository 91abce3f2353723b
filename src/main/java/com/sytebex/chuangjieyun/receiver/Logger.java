/*
 * Provides static wrappers over android.util.Log, one for each level, and each one passes the tag
 * and message on only when the enabled flag is true.
 */
package com.sytebex.chuangjieyun.receiver;

import android.util.Log;

public class Logger {
    /**
     * Because this is a compile-time constant, setting it to false lets the compiler drop every
     * Log call inside the if blocks.
     */
    private static final boolean enabled = true;

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg){
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
