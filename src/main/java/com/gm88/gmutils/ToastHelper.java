/*
 * Shows a long toast from any thread: on the main thread it is shown at once, otherwise it is
 * posted to a Handler bound to the main looper.
 */
package com.gm88.gmutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * toast
 * 此类是处理在一个非UI线程操作了下述Toast
 */
public class ToastHelper {
	public static void toast(final Context context, final String toast) {
		// Comparing loopers tells whether the caller already runs on the UI thread.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			doShowToast(context, toast);
		} else {
            //子线程必须创建handler
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            doShowToast(context, toast);
                        }
                    });
		}
	}
	
	private static void doShowToast(final Context context, final String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}
}
