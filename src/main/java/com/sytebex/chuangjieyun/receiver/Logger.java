package com.sytebex.chuangjieyun.receiver;

import android.util.Log;

/**
 * A thin wrapper over android.util.Log in which the first argument is used as the tag.
 */
public class Logger {
    /**
     * This is a constant true, so every call logs, and setting it false silences all levels.
     */
    private static final boolean enabled = true;

    public static void info(String msg, String s) {
        if (enabled) {
            Log.i(msg, s);
        }
    }

    public static void verbose(String msg, String s) {
        if (enabled) {
            Log.v(msg, s);
        }
    }

    public static void debug(String msg, String s){
        if (enabled) {
            Log.d(msg, s);
        }
    }

    public static void warn(String msg, String s) {
        if (enabled) {
            Log.w(msg, s);
        }
    }

    public static void error(String msg, String s) {
        if (enabled) {
            Log.e(msg, s);
        }
    }
}
