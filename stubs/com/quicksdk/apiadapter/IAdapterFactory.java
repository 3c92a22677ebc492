/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk.apiadapter;

/** What a channel's AdapterFactory hands the framework. */
public interface IAdapterFactory {
	IUserAdapter adtUser();

	IActivityAdapter adtActivity();

	ISdkAdapter adtSdk();

	IPayAdapter adtPay();

	IExtendAdapter adtExtend();
}
