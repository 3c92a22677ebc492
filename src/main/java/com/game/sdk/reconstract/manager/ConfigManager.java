/*
 * Lazily created singleton that holds SDK settings from three sources. Manifest meta-data is read
 * fresh on every getter call through getMetaData. The server login config fetched by
 * requestLoginTypeByGMConfig puts the login type list into shared preferences and replaces the
 * held real-name settings. Plain fields for the QQ login mode, the pay mode and the current
 * Purchase are filled by their setters. The three ismHas flags stay false until checkThirdSDK has
 * run.
 */
package com.game.sdk.reconstract.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.GetIdCardInfoEty;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 的配置：第三方统计 SDK 的参数（应用 AndroidManifest 中的 meta-data），服务器下发的登录方式、
 * 实名认证设置，QQ 登录和支付方式，以及当前的支付信息
 */
public class ConfigManager {
    private static final String TAG = ConfigManager.class.getName();
    /**
     * Created by the first getInstance call and then kept for the life of the process.
     */
    private static ConfigManager instance;

    /**
     * These three flags start false, and only checkThirdSDK sets them.
     */
    private boolean mHasRy = false;
    private boolean mHasJrtt = false;
    private boolean mHasBaidu = false;
    /**
     * QQ 登录方式 "1" 用QQ登录插件  "0" 用网页
     */
    private String QQLOGIN_WEB_OR_APP = "0";
    private String PAY_WEB_OR_APP = "0";
    private Purchase mPurchase;
    /**
     * Starts as an empty entity, so the getter returns an object even before the login config
     * arrives; a successful response replaces it.
     */
    private GetIdCardInfoEty mGetIdCardInfoEty = new GetIdCardInfoEty();

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    private ConfigManager() {

    }

    /**
     * 登录配置的返回：可用的登录方式（逗号分隔：quick,qq,weibo,sms）和实名认证设置
     */
    public static class LoginConfigResultEntity extends GetIdCardInfoEty {
        /**
         * Comma-separated list of login types; a null value here is saved as an empty string.
         */
        public String login_types;
    }

    /**
     * 按 meta-data 中是否配置了参数，决定使用哪些第三方统计 SDK
     */
    public void checkThirdSDK(Activity activity) {
        // A missing key or missing meta-data bundle makes getMetaData return "", so the flag
        // becomes false.
        mHasRy = !TextUtils.isEmpty(getRyAppKey(activity));
        // Needs a non-empty app name and an aid made only of digits. For example, an aid of
        // "12345" passes, while "" or "12a" leave the flag false.
        mHasJrtt = !TextUtils.isEmpty(getAppName(activity)) && getAId(activity).matches("\\d+");
        mHasBaidu = !TextUtils.isEmpty(getBaiduLogId(activity));
        ULogUtil.d(TAG, "[checkThirdSDK] ry:" + mHasRy + " jrtt:" + mHasJrtt + " baidu:" + mHasBaidu);
    }

    /**
     * 从服务器获取本游戏的登录方式和实名认证设置
     */
    public static void requestLoginTypeByGMConfig(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "system.login_config");
        params.put("game_id", Config.getGameId());
        // The response is parsed as LoginConfigResultEntity, which is what the cast in onSuccess
        // expects.
        HttpProxy.get(params, LoginConfigResultEntity.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                LoginConfigResultEntity entity = (LoginConfigResultEntity) data;
                // Saved under "gm_login_types"; a null list is written as "".
                SharedPreferencesUtil.saveString("gm_login_types", entity.login_types == null ? "" : entity.login_types);
                // Reached through getInstance because the enclosing method is static; the whole
                // response object becomes the real-name settings.
                getInstance().mGetIdCardInfoEty = entity;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure the earlier or default settings stay in place and only a log line is
                // written.
                ULogUtil.d(TAG, "[requestLoginTypeByGMConfig] onFail " + msg);
            }
        });
    }

    /**
     * Reads one value from the application's meta-data bundle. Non-string entries go through
     * String.valueOf, so an integer 12345 comes back as "12345".
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // A missing bundle or missing key gives "", the same result as an unknown package, so
            // callers never receive null.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean ismHasRy() {
        return mHasRy;
    }

    public boolean ismHasJrtt() {
        return mHasJrtt;
    }

    public boolean ismHasBaidu() {
        return mHasBaidu;
    }

    /**
     * 热云
     */
    public String getRyAppKey(Context context) {
        return getMetaData(context, "GM_RY_APPKEY");
    }

    public String getRyChannelId(Context context) {
        return getMetaData(context, "GM_RY_CHANNELID");
    }

    /**
     * 今日头条
     */
    public String getAppName(Context context) {
        return getMetaData(context, "GM_JRTT_APPNAME");
    }

    public String getChannel(Context context) {
        return getMetaData(context, "GM_JRTT_CHANNEL");
    }

    /**
     * Returned as text; checkThirdSDK tests it against a digits-only pattern.
     */
    public String getAId(Context context) {
        return getMetaData(context, "GM_JRTT_AID");
    }

    /**
     * 百度
     */
    public String getBaiduLogId(Context context) {
        return getMetaData(context, "GM_BAIDU_LOG_ID");
    }

    public void setQQLOGIN_WEB_OR_APP(String type) {
        QQLOGIN_WEB_OR_APP = type;
    }

    public String getQQLOGIN_WEB_OR_APP() {
        return QQLOGIN_WEB_OR_APP;
    }

    public void setPAY_WEB_OR_APP(String type) {
        PAY_WEB_OR_APP = type;
    }

    public String getPAY_WEB_OR_APP() {
        return PAY_WEB_OR_APP;
    }

    public Purchase getmPurchase() {
        return mPurchase;
    }

    public void setmPurchase(Purchase purchase) {
        mPurchase = purchase;
    }

    /**
     * 实名认证设置，没有获取到时不强制实名（forcedVerified 0）
     */
    public GetIdCardInfoEty getmGetIdCardInfoEty() {
        return mGetIdCardInfoEty;
    }
}
