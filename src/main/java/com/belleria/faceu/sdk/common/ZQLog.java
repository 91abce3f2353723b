/*
 * All log lines go to logcat at once, and lines for the file wait in one shared buffer until a
 * flush. The static synchronized methods share the class lock, so appends, flushes and file
 * switches never interleave.
 */
package com.belleria.faceu.sdk.common;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The SDK's logger. Everything goes to logcat; once setLogPath has been called, lines are also
 * kept in a cache and written to <path>/ZQLog/<file>.log by flushLogCache.
 */
public class ZQLog {

    /**
     * While this is null, file logging is off and cache() drops every line.
     */
    private static String logPath;
    private static String logFile = "default";
    private static final StringBuilder cache = new StringBuilder();

    /**
     * Lines logged before this call are never cached. The ZQLog folder under the path must already
     * exist, because flushLogCache does not create it.
     */
    public static void setLogPath(String path) {
        logPath = path;
    }

    /** Switches to another file; without append the file starts empty. */
    public static synchronized void setLogFile(String name, boolean append) {
        // Buffered lines are flushed before the name changes, so they land in the file they were
        // logged for.
        flushLogCache();
        logFile = name;
        if (!append && logPath != null) {
            // Passing the current name with append false deletes the lines that were just flushed
            // to that file.
            new File(logPath + "/ZQLog/" + name + ".log").delete();
        }
    }

    public static void i(String tag, String msg) {
        // Appending "" turns a null message into the text "null" before it reaches Log.
        Log.i(tag, msg + "");
        cache("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg + "");
        cache("W", tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg + "", t);
        cache("W", tag, msg + " " + Log.getStackTraceString(t));
    }

    private static synchronized void cache(String level, String tag, String msg) {
        if (logPath == null)
            return;
        // Each line reads like "14:03:07.512 I/Tag: text": time of day to the millisecond, level,
        // tag and message.
        cache.append(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()))
                .append(' ').append(level).append('/').append(tag).append(": ").append(msg).append('\n');
    }

    public static synchronized void flushLogCache() {
        if (logPath == null || cache.length() == 0)
            return;
        try (FileWriter writer = new FileWriter(logPath + "/ZQLog/" + logFile + ".log", true)) {
            writer.write(cache.toString());
        } catch (IOException e) {
            Log.w("ZQLog", e.getMessage() + "");
        }
        // The buffer is cleared even when the write failed, so those lines are dropped and not
        // retried.
        cache.setLength(0);
    }
}
