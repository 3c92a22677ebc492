/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not to be had: only the
 * members the platform SDK calls. The service window is not shown; opening it is recorded for tests.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {
	private static final String TAG = "Unicorn";

	/** the title of the last service window opened, or null; for tests */
	public static String lastOpenTitle;
	/** the unread-count listeners now registered; a test may call them */
	public static final List<UnreadCountChangeListener> unreadCountListeners = new CopyOnWriteArrayList<>();

	/** The stand-in needs no set-up, so the service is always there. */
	public static boolean isServiceAvailable() {
		return true;
	}

	public static void openServiceActivity(Context context, String title, ConsultSource source) {
		Log.d(TAG, "openServiceActivity " + title + " from " + (source == null ? null : source.uri));
		lastOpenTitle = title;
	}

	public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
		if (add) {
			if (!unreadCountListeners.contains(listener)) {
				unreadCountListeners.add(listener);
			}
		} else {
			unreadCountListeners.remove(listener);
		}
	}
}
