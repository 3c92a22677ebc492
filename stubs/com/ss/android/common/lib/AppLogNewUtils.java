/*
 * Stand-in for the Toutiao AppLog analytics SDK (com.ss.android.common.*), which is not to be had: only the
 * members the platform SDK calls. Events are logged, not sent.
 */
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {
	private static final String TAG = "AppLogNewUtils";

	public static void onEventV3(String event, JSONObject params) {
		Log.d(TAG, "event " + event + " " + params);
	}
}
