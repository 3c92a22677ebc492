/*
 * Wraps LocalBroadcastManager for in-process broadcasts. Static helpers get the manager lazily
 * from the Platform context and then register, unregister or send. Instances add reflection-based
 * binding: regist calls the target's declared no-argument listReceiveActions to get action names
 * and registers a receiver for them. That receiver passes each broadcast's action,
 * "bc_intent_message" string and "bc_intent_data" Serializable to the target's declared
 * onMessageReceive(String, String, Serializable). unregist removes the receiver.
 */
package com.game.sdk.reconstract.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.game.sdk.Platform;

import java.io.Serializable;
import java.lang.reflect.Method;

/*
 *  app本地广播
 */
public class LocalBroadcasts {
    /**
     * Shared by all instances and created on first use from the Platform context, so Platform must
     * already hold a context by then.
     */
    private static LocalBroadcastManager sLocalBroadcastManager = null;
    private BenBaseBroadCastReceiver mLocalBroadCastReceiver;

    /**
     * 获取LocalBroadcastManager实例
     */
    private static synchronized void checkLocalBroadcastManagerInstance() {
        if (null == sLocalBroadcastManager) {
            sLocalBroadcastManager = LocalBroadcastManager.getInstance(Platform.getInstance().getContext());

        }
    }

    /**
     * 注册本地广播
     *
     * @param receiver
     * @param listenActions 注册的广播名称
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, String... listenActions) {
        if (receiver == null || listenActions == null || listenActions.length == 0) {
            return;
        }
        // All actions go into one filter, so the receiver is registered once for all of them.
        IntentFilter intentFilter = new IntentFilter();
        for (int i = 0; i < listenActions.length; i++) {
            intentFilter.addAction(listenActions[i]);
        }
        registerLocalReceiver(receiver, intentFilter);
    }

    /**
     * 注册本地广播
     *
     * @param receiver
     * @param intentFilters
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter... intentFilters) {
        if (receiver == null || intentFilters == null || intentFilters.length == 0) {
            return;
        }
        checkLocalBroadcastManagerInstance();
        for (int i = 0; i < intentFilters.length; i++) {
            sLocalBroadcastManager.registerReceiver(receiver, intentFilters[i]);
        }
    }

    /**
     * 注销本地广播
     *
     * @param receiver
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        checkLocalBroadcastManagerInstance();
        // Any exception raised while unregistering is ignored.
        try {
            sLocalBroadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            // 可能未进行注册
        }
    }

    /**
     * 发送本地广播
     *
     * @param broadcastAction 广播名称
     */
    public static void sendLocalBroadcast(String broadcastAction) {
        // A null or empty action sends nothing.
        if (TextUtils.isEmpty(broadcastAction)) {
            return;
        }
        checkLocalBroadcastManagerInstance();
        sLocalBroadcastManager.sendBroadcast(new Intent(broadcastAction));
    }

    /**
     * 发送本地广播
     *
     * @param intent Intent
     */
    public static void sendLocalBroadcast(Intent intent) {
        // A null intent sends nothing.
        if (null == intent) {
            return;
        }
        checkLocalBroadcastManagerInstance();
        sLocalBroadcastManager.sendBroadcast(intent);
    }


    public void regist(Object broadcaster) {
        // Each call replaces the stored receiver, so call unregist before calling regist again or
        // the earlier receiver stays registered.
        mLocalBroadCastReceiver = new BenBaseBroadCastReceiver(broadcaster);
        Class clazz = broadcaster.getClass();
        try {
            // getDeclaredMethod finds only methods declared on the broadcaster's own class, not
            // inherited ones; setAccessible lets a private method be called.
            Method method = clazz.getDeclaredMethod("listReceiveActions", new Class<?>[]{});
            method.setAccessible(true);

            String[] actions = (String[]) method.invoke(broadcaster, new Object[]{});
            // A null or empty action list, a missing method or a wrong return type leaves the
            // receiver unregistered; exceptions are only printed.
            if (actions != null && actions.length > 0) {
                LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, actions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregist() {
        LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
    }

    /**
     * Holds a strong reference to the broadcaster for as long as the receiver stays registered.
     */
    protected class BenBaseBroadCastReceiver extends BroadcastReceiver {

        Object broadcaster;

        public BenBaseBroadCastReceiver(Object broadcaster) {
            this.broadcaster = broadcaster;
        }

        @Override
        public void onReceive(Context context, Intent broadCastIntent) {
            String action = broadCastIntent.getAction();
            // If an extra is absent, null is passed on in its place.
            String message = broadCastIntent.getStringExtra("bc_intent_message");
            Serializable data = broadCastIntent.getSerializableExtra("bc_intent_data");

            Class clazz = broadcaster.getClass();
            try {
                // The same own-class lookup as in regist; if the method is missing or throws, the
                // broadcast is dropped after the stack trace is printed.
                Method method = clazz.getDeclaredMethod("onMessageReceive", String.class, String.class, Serializable.class);
                method.setAccessible(true);
                method.invoke(broadcaster, new Object[]{action, message, data});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
