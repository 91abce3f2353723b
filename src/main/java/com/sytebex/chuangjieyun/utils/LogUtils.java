package com.sytebex.chuangjieyun.utils;

import com.sytebex.chuangjieyun.receiver.Logger;

/**
 * The app's log calls: debug, info, warn and error come from Logger; log writes at debug level.
 */
public class LogUtils extends Logger {

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }
}
