/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not to be had: only the
 * members the platform SDK calls. The service window is not shown; opening it is recorded for tests.
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
	void onUnreadCountChange(int count);
}
