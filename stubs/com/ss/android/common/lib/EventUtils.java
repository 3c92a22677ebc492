/*
 * Stand-in for the Toutiao AppLog analytics SDK (com.ss.android.common.*), which is not to be had: only the
 * members the platform SDK calls. Events are logged, not sent.
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
	private static final String TAG = "EventUtils";

	public static void setPurchase(String type, String name, String orderId, int count, String payChannel,
			String currency, boolean success, int amount) {
		Log.d(TAG, type + " " + name + " " + orderId + " x" + count + " " + payChannel + " " + amount + " "
				+ currency + " success=" + success);
	}

	public static void setRegister(String regChannel, boolean success) {
		Log.d(TAG, "register " + regChannel + " success=" + success);
	}
}
