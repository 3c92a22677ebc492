/*
 * Logging helpers that write under the single tag "shentu", plus the current Unix time in seconds
 * as a string.
 */
package com.zalvidor.shentu.util;

import android.util.Log;

import com.zalvidor.shentu.constants.Constants;

/**
 * 通用小工具:日志和时间
 */
public class Tools {
    private static final String TAG = "shentu";

    // 调试模式下才输出日志
    public static void log(String msg) {
        if (Constants.IS_DEBUG_MODE) {
            Log.d(TAG, msg);
        }
    }

    public static void printExceptionInfo(Exception e) {
        // Unlike log, errors are written whatever the debug flag, together with the stack trace.
        Log.e(TAG, String.valueOf(e), e);
    }

    // 当前的unix时间(秒)
    public static String getUnixTime() {
        // Integer division drops the milliseconds; for example, 1234567 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
