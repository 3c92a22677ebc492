/*
 * Stand-in for Tencent GDT's action-reporting SDK (com.qq.gdt.action), which is not to be had: only the
 * members the platform SDK calls. Actions are logged, not sent.
 */
package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
	private static final String TAG = "GDTAction";

	public static void logAction(String action) {
		Log.d(TAG, "logAction " + action);
	}

	public static void logAction(String action, JSONObject params) {
		Log.d(TAG, "logAction " + action + " " + params);
	}
}
