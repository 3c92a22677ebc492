/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

/** Holds the notifiers the host registers; the adapter reports init, login, logout, pay and exit through them. */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();

	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	private QuickSDK() {
	}

	public static QuickSDK getInstance() {
		return instance;
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public void setInitNotifier(InitNotifier initNotifier) {
		this.initNotifier = initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public void setLoginNotifier(LoginNotifier loginNotifier) {
		this.loginNotifier = loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
		this.logoutNotifier = logoutNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public void setPayNotifier(PayNotifier payNotifier) {
		this.payNotifier = payNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}

	public void setExitNotifier(ExitNotifier exitNotifier) {
		this.exitNotifier = exitNotifier;
	}
}
