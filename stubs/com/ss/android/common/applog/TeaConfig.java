/*
 * Stand-in for the Toutiao AppLog analytics SDK (com.ss.android.common.*), which is not to be had: only the
 * members the platform SDK calls. Events are logged, not sent.
 */
package com.ss.android.common.applog;

import android.content.Context;

/** The settings AppLog starts with. */
public class TeaConfig {
	final Context context;
	final String appName;
	final String channel;
	final int aid;

	TeaConfig(Context context, String appName, String channel, int aid) {
		this.context = context;
		this.appName = appName;
		this.channel = channel;
		this.aid = aid;
	}
}
