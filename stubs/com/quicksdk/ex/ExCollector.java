/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk.ex;

import android.util.Log;

/** Error reporting to the framework: here it only logs. */
public class ExCollector {
	private static final String TAG = "QuickSDK.ExCollector";

	public static void reportError(Throwable t, ExNode node) {
		Log.w(TAG, "error at " + node, t);
	}
}
