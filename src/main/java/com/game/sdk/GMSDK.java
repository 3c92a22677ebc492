package com.game.sdk;

import android.content.Context;

/**
 * 平台SDK的Application级初始化：保存应用的Context，供SDK中不带Context参数的静态工具类使用
 */
public final class GMSDK {
    private static Context sContext;

    private GMSDK() {
    }

    /**在Application.attachBaseContext中调用：onCreate之前先用base context*/
    public static void attachBaseContext(Context base) {
        if (sContext == null) {
            sContext = base;
        }
    }

    /**在Application.onCreate中调用*/
    public static void initApp(Context context) {
        sContext = context.getApplicationContext();
    }

    /**应用的Context；initApp/attachBaseContext之前为null*/
    public static Context getContext() {
        return sContext;
    }
}
