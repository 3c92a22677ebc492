/*
 * Thin wrappers over android.util.Log at debug, warning and error levels, passing the tag, message
 * and optional throwable through unchanged.
 */
package com.gm88.gmutils;

import android.util.Log;

/**
 * SDK日志
 */
public class SDKLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
