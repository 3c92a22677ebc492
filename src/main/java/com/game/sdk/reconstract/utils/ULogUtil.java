/*
 * Gates logging by one process-wide level. The default VERBOSE lets everything through, ERROR
 * silences d, and ASSERT silences both.
 */
package com.game.sdk.reconstract.utils;

import android.util.Log;

/**
 * SDK 日志，只输出级别不低于 logLevel 的日志（级别同 android.util.Log，3 为 DEBUG）
 */
public class ULogUtil {
    private static int logLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String msg) {
        // DEBUG is 3 and ERROR is 6, so a level of 4 keeps only errors.
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, msg, tr);
        }
    }
}
