/*
 * Stand-in for the Toutiao AppLog analytics SDK (com.ss.android.common.*), which is not to be had: only the
 * members the platform SDK calls. Events are logged, not sent.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
	private static final String TAG = "TeaAgent";
	private static TeaConfig config;

	public static void init(TeaConfig teaConfig) {
		config = teaConfig;
		Log.d(TAG, "init " + teaConfig.appName + " channel=" + teaConfig.channel + " aid=" + teaConfig.aid);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context + (config == null ? " (not inited)" : ""));
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context + (config == null ? " (not inited)" : ""));
	}
}
