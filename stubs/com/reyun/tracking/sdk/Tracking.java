/*
 * Stand-in for Reyun's TrackingIO SDK (com.reyun.tracking.sdk), which is not to be had: only the members
 * the platform SDK calls. Events are logged, not sent.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
	private static final String TAG = "Tracking";

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		Log.d(TAG, "init appKey=" + appKey + " channelId=" + channelId);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, int amount) {
		Log.d(TAG, "payment " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
	}
}
