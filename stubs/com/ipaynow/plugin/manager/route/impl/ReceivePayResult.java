/*
 * Stand-in for the IPayNow payment plug-in (com.ipaynow.plugin.*), which is not to be had: only the members
 * the platform SDK calls. It is billing: every payment answers "not paid" unless a test has called
 * IpaynowPlugin.setPaid(true).
 */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
	void onIpaynowTransResult(ResponseParams responseParams);
}
