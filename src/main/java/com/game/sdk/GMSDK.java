/*
 * Gives the Application two entry points with empty bodies; they store nothing, so calling them in
 * any order changes nothing.
 */
package com.game.sdk;

import android.content.Context;

/**
 * 平台SDK的Application级初始化。SDK的工具类从Platform当前的Activity取Context（initPlatform时设置），
 * 在Application阶段没有需要保存或启动的东西
 */
public final class GMSDK {

    private GMSDK() {
    }

    /**在Application.attachBaseContext中调用*/
    public static void attachBaseContext(Context base) {
    }

    /**在Application.onCreate中调用*/
    public static void initApp(Context context) {
    }
}
