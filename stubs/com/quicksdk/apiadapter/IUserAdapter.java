/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
	void login(Activity activity);

	UserInfo getUserInfo(Activity activity);

	void logout(Activity activity);

	void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate);
}
