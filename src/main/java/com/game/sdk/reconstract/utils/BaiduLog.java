/*
 * Records conversion events only as debug log lines: the id given at construction, the event type
 * constant and the host package name. This code sends them nowhere else.
 */
package com.game.sdk.reconstract.utils;

import android.content.Context;

/**
 * 百度广告转化上报（激活、下单、付费）：转化事件连同应用的转化跟踪 id 记入 SDK 日志
 */
public class BaiduLog {
    private static final String TAG = BaiduLog.class.getName();

    public static final int BaiduMobAdTrackActEventTypeActive = 1;//激活
    public static final int BaiduMobAdTrackActEventTypeOrder = 2;//下单
    public static final int BaiduMobAdTrackActEventTypePay = 3;//付费

    private String logId;

    public BaiduLog(String logId) {
        this.logId = logId;
    }

    public void sendLog(Context context, int eventType) {
        ULogUtil.d(TAG, "[sendLog] id: " + logId + " event: " + eventType + " package: " + context.getPackageName());
    }
}
