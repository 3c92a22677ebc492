/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	void init(Activity activity);

	boolean isShowExitDialog();

	void exit(Activity activity);

	void checkUpdate(Activity activity);

	String getSdkSubVersion();

	String getChannelSdkVersion();
}
