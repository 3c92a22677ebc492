/*
 * Sends one text message and reports the outcome through the listener. Each sendSMS call registers
 * a fresh receiver for a private action and passes a PendingIntent for that action to SmsManager
 * as the sent intent. The receiver unregisters itself on the first result, before it calls the
 * listener.
 */
package com.game.sdk.reconstract.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

/**
 * 发送短信（一键注册），发送结果通过 SMSSendResultListener 回调
 */
public class SMSUtil {
    private static final String TAG = SMSUtil.class.getName();
    private static final String ACTION_SMS_SENT = "gm_action_sms_sent";

    private Activity mActivity;
    private SMSSendResultListener mListener;

    public SMSUtil(Activity activity, SMSSendResultListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    public void sendSMS(String phoneNumber, String content) {
        BroadcastReceiver sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver removes itself first so it handles only one result. getResultCode
                // carries RESULT_OK when the system reports the message as sent.
                context.unregisterReceiver(this);
                if (getResultCode() == Activity.RESULT_OK) {
                    mListener.onSendSuccess();
                } else {
                    mListener.onSendFailed();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_SMS_SENT);
        // From Android 13, a receiver registered at runtime must declare whether it is exported;
        // NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(sentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(sentReceiver, filter);
        }
        Intent sentIntent = new Intent(ACTION_SMS_SENT);
        // Setting the package makes the broadcast explicit, so it can reach a receiver registered
        // as not exported.
        sentIntent.setPackage(mActivity.getPackageName());
        // FLAG_IMMUTABLE is set on versions that have it; newer Android versions reject
        // PendingIntents that lack a mutability flag.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent sentPI = PendingIntent.getBroadcast(mActivity, 0, sentIntent, flags);
        try {
            SmsManager.getDefault().sendTextMessage(phoneNumber, null, content, sentPI, null);
        } catch (Exception e) {
            // 没有发短信权限等
            ULogUtil.e(TAG, "[sendSMS] failed", e);
            // When the send throws, the receiver is removed here; otherwise it would stay
            // registered on the Activity.
            mActivity.unregisterReceiver(sentReceiver);
            mListener.onSendFailed();
        }
    }

    public interface SMSSendResultListener {
        void onSendSuccess();

        void onSendFailed();
    }
}
