/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not to be had: only the
 * members the platform SDK calls. The service window is not shown; opening it is recorded for tests.
 */
package com.qiyukf.unicorn.api;

/** Where a customer-service session was opened from. */
public class ConsultSource {
	public final String uri;
	public final String title;
	public final String custom;

	public ConsultSource(String uri, String title, String custom) {
		this.uri = uri;
		this.title = title;
		this.custom = custom;
	}
}
