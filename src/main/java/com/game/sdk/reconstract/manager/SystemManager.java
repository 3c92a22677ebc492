/*
 * Sends two GET requests keyed by game id and without a user sid: a version check that also
 * reports this app's version code, and a banner fetch. Each passes its parsed result straight to
 * the caller's callback.
 */
package com.game.sdk.reconstract.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.game.network.HttpProxy;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.BannerResultEntity;
import com.game.sdk.reconstract.model.VersionCheckResultEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本检查和活动banner
 */
public class SystemManager {

    /**
     * 检查游戏是否有新版本，同时返回QQ登录和支付方式
     */
    public static void getCheckVersion(HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "system.check_version");
        params.put("game_id", Config.getGameId());
        // Sent as decimal text, for example 42 becomes "42".
        params.put("version_code", String.valueOf(getVersionCode()));
        HttpProxy.get(params, VersionCheckResultEntity.class, callback);
    }

    /**
     * 登录前展示的活动banner
     */
    public static void getBannerInfo(HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "system.banner");
        params.put("game_id", Config.getGameId());
        HttpProxy.get(params, BannerResultEntity.class, callback);
    }

    /**
     * Reads the int versionCode of the app's own package through the context Platform holds;
     * NameNotFoundException gives 0.
     */
    private static int getVersionCode() {
        Context context = Platform.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
