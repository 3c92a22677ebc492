/*
 * Payment entry point: pay starts a purchase described by SDKPayInfoBean.
 */
package com.gm88.gmcore.core;

import com.gm88.gmcore.SDKPayInfoBean;

public interface ISDKPay {

	/**开始支付*/
	void pay(SDKPayInfoBean payInfo);
}
