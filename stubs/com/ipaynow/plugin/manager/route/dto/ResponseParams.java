/*
 * Stand-in for the IPayNow payment plug-in (com.ipaynow.plugin.*), which is not to be had: only the members
 * the platform SDK calls. It is billing: every payment answers "not paid" unless a test has called
 * IpaynowPlugin.setPaid(true).
 */
package com.ipaynow.plugin.manager.route.dto;

/** The outcome of a payment; respCode "00" means paid. */
public class ResponseParams {
	public String respCode;
	public String errorCode;
	public String respMsg;
}
