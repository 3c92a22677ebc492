/*
 * Stand-in for the IPayNow payment plug-in (com.ipaynow.plugin.*), which is not to be had: only the members
 * the platform SDK calls. It is billing: every payment answers "not paid" unless a test has called
 * IpaynowPlugin.setPaid(true).
 */
package com.ipaynow.plugin.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
	private static final String TAG = "IpaynowPlugin";
	private static final IpaynowPlugin instance = new IpaynowPlugin();
	private static boolean paid = false;

	/** the request of the last payment, or null; for tests */
	public static String lastRequest;

	private ReceivePayResult receiver;

	private IpaynowPlugin() {
	}

	public static IpaynowPlugin getInstance() {
		return instance;
	}

	/** Test hook: whether the payments that follow answer paid (true) or not paid (false, the default). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setCallResultReceiver(ReceivePayResult receiver) {
		this.receiver = receiver;
	}

	/** Answers the receiver on the main thread, as the plug-in does once its payment screen closes. */
	public void pay(String requestMessage) {
		Log.d(TAG, "pay " + requestMessage);
		lastRequest = requestMessage;
		final ResponseParams result = new ResponseParams();
		if (paid) {
			result.respCode = "00";
			result.errorCode = "";
			result.respMsg = "paid";
		} else {
			result.respCode = "01";
			result.errorCode = "not_paid";
			result.respMsg = "not paid";
		}
		final ReceivePayResult target = receiver;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onIpaynowTransResult(result);
				}
			}
		});
	}
}
