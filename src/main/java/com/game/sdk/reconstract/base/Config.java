package com.game.sdk.reconstract.base;

import android.content.Context;

import com.game.sdk.Platform;
import com.gm88.gmcore.SDKConfigManager;

/**
 * SDK 配置：游戏 id、调试模式、接口地址，以及按名字查找应用包内的资源 id。
 * The SDK's resources live in the app's own package and are found by name, so every lookup goes
 * through the current Activity that Platform holds (set in initPlatform).
 */
public class Config {
    private static String gameId;
    /**
     * Stays false until setIsDebug is called.
     */
    private static boolean isDebug = false;

    public static String getGameId() {
        return gameId;
    }

    public static void setGameId(String id) {
        gameId = id;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    private static Context getContext() {
        // Every lookup below depends on this, so none of them can be used before initPlatform has
        // set the Activity.
        return Platform.getInstance().getContext();
    }

    /**
     * 资源所在的包名（应用自己的包）
     */
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    private static int getResourceId(String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists. Inflating or
        // finding 0 then fails at the caller.
        return getContext().getResources().getIdentifier(name, type, getPackageName());
    }

    public static int getLayoutByName(String name) {
        return getResourceId(name, "layout");
    }

    public static int getIdByName(String name) {
        return getResourceId(name, "id");
    }

    public static int getDrawableByName(String name) {
        return getResourceId(name, "drawable");
    }

    public static int getStringByName(String name) {
        return getResourceId(name, "string");
    }

    public static int getStyleByName(String name) {
        return getResourceId(name, "style");
    }

    public static int getAnimByName(String name) {
        return getResourceId(name, "anim");
    }

    /**
     * 平台接口地址：assets/GMConfig.xml 中 gameinfo 的 gssUrl，以 "/" 结尾
     */
    public static String getBaseUrl() {
        return SDKConfigManager.getInstance(getContext()).getValue("gameinfo", "gssUrl");
    }

    /**
     * 猫币充值页面，后面直接拼接 sid
     */
    public static String getPaybill() {
        // Relies on gssUrl ending with "/". A base ending in "/api/" gives ".../api/paybill?sid=".
        return getBaseUrl() + "paybill?sid=";
    }

    /**
     * 推广渠道号：GMConfig.xml 中 gameinfo 的 gssBid
     */
    public static String getPromote() {
        return SDKConfigManager.getInstance(getContext()).getValue("gameinfo", "gssBid");
    }

    /**
     * 接收一键注册短信的号码（字符串资源 gm_sms_phone_number）
     */
    public static String getSmsPhoneNumber() {
        // If the string resource is missing, the id is 0 and getString throws
        // Resources.NotFoundException.
        return getContext().getString(getStringByName("gm_sms_phone_number"));
    }
}
