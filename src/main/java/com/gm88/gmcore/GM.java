/*
 * Static entry point through which a game drives the SDK. Most calls are forwarded to the
 * SDKCentral or SDKUser object from SDKUtil, and a few also record a statistics event or
 * crash-report fields. setListener wraps the game's listener in one that is handed to SDKCentral,
 * and the quit dialog and server list also call the game's listener directly, so it should be set
 * before those are used. initApplication and init store the Context shared by the statistics,
 * dialog, server-list and device-id calls, and init replaces it with the current Activity.
 */
package com.gm88.gmcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.gm88.gmutils.CrashHandler;
import com.gm88.gmutils.DeviceInfo;
import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.UCommUtil;
import com.gm88.gmutils.http.HttpInvoker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gm
 */
public class GM {
    private static final String TAG = GM.class.getName();
    /**
     * Last Context given to initApplication or init; the null checks below guard calls made before
     * either.
     */
    private static Context mContext;
    /**
     * Listener supplied by the game. SDK results reach it through the wrapper, while the quit
     * dialog and server list call it directly, so it must be set before those run.
     */
    private static GmListener mGameListener;
    private static GmListener mMiliListener;
    /**
     * Set by the first init so that SDK_INIT is sent and SDKCentral.init runs once per process;
     * later init calls only swap the Activity.
     */
    private static boolean mFlagHasInit = false;

    public static void setListener(GmListener listener) {

        mGameListener = listener;
        mMiliListener = new GmListener() {

            @Override
            public void onCallBack(Message msg) {
                // The game sees every message first; codes 200, 201 and 202 are then also counted
                // as login success, failure and cancel events.
                mGameListener.onCallBack(msg);
                switch (msg.what) {
                    case 200:
                        GmStatistics.onEvent(mContext, "SDK_LOGIN_SUCC");
                        break;
                    case 201:
                        GmStatistics.onEvent(mContext, "SDK_LOGIN_FAIL");
                        break;
                    case 202:
                        GmStatistics.onEvent(mContext, "SDK_LOGIN_CANCEL");
                        break;
                    default:
                        break;
                }
            }
        };
        // Only the wrapper is registered, so every SDKCentral result passes through the statistics
        // step above.
        SDKUtil.getSDKCentral().setListener(mMiliListener);
    }

    /**
     * Application中的初始化
     *
     * @param context
     */
    public static void initApplication(Context context) {
        // Kept so that statistics and other calls have a Context before init supplies an Activity.
        mContext = context;

        //初始化异常捕捉
        CrashHandler.getInstance().init(context, SDKConfigManager.getInstance(context).getAppId(), SDKConfigManager.getInstance(context).getAppKey(), true);

        // Crash capture is already running with the config's app id and key before this hands off
        // to SDKCentral.
        SDKUtil.getSDKCentral().initApplication(context);
    }

    public static void initGM(Context context) {
        SDKUtil.getSDKCentral().initApp(context);
    }

    /**
     * 在Activity的attachBaseContext中调用
     */
    public static void attachBaseContext(Context context) {
        SDKUtil.getSDKCentral().attachBaseContext(context);
    }

    /**
     * 初始化
     *
     * @param activity
     */
    public static void init(Activity activity) {
        mContext = activity;
        if (!mFlagHasInit) {
            mFlagHasInit = true;
            GmStatistics.onEvent(mContext, "SDK_INIT");
            SDKUtil.getSDKCentral().init(activity);
        } else {
            SDKUtil.getSDKCentral().setActivity(activity);
        }
    }

    /**
     * 登录
     */
    public static void login() {
        // The start-of-login event is recorded before the call, while the result event comes back
        // through the wrapper listener.
        GmStatistics.onEvent(mContext, "SDK_START_LOGIN");
        SDKUtil.getSDKUser().login();
    }


    public static void logout() {
        SDKUtil.getSDKUser().logout();
    }

    /**
     * 切换账号
     */
    public static void loginSwitch() {
        SDKUtil.getSDKUser().loginSwitch();
    }

    /**
     * 发起支付接口使用
     *
     * @param map
     */
    public static void pay(Map<String, String> map) {
        // The Map and String forms go to matching SDKCentral overloads with no checks here.
        SDKUtil.getSDKCentral().pay(map);
    }

    public static void pay(String param) {
        SDKUtil.getSDKCentral().pay(param);
    }

    /**
     * 显示悬浮球
     */
    public static void showToolBar() {
        SDKUtil.getSDKUser().showToolBar();
    }

    /**
     * 隐藏悬浮球
     */
    public static void hideToolBar() {
        SDKUtil.getSDKUser().hideToolBar();
    }

    /**
     * 显示用户中心
     */
    public static void showUserCenter() {
        SDKUtil.getSDKUser().showUserCenter();
    }

    /**
     * 实名验证
     */
    public static void registRealName() {
        SDKUtil.getSDKUser().registRealName();
    }

    /**
     * 游戏防沉迷
     */
    public static void antiAddiction() {
        SDKUtil.getSDKUser().antiAddiction();
    }

    public static boolean isLogin() {
        return SDKUtil.getSDKUser().isLogin();
    }

    /**
     * 创建角色的时候调用
     */
    public static void creatRole() {
        SDKUtil.getSDKUser().creatRole();
    }

    /**
     * 新手引导结束时调用
     */
    public static void overBeginnerGuide() {
        SDKUtil.getSDKUser().overBeginnerGuide();
    }

    /* 以下是在游戏的相应生命周期中调用的方法 */

    public static void onStart() {
        // Lifecycle calls pass straight through to SDKCentral, and no state is kept here.
        SDKUtil.getSDKCentral().onStart();
    }

    public static void onResume() {
        SDKUtil.getSDKCentral().onResume();
    }

    public static void onRestart() {
        SDKUtil.getSDKCentral().onRestart();
    }

    public static void onAttachedToWindow() {
        SDKUtil.getSDKCentral().onAttachedToWindow();
    }

    public static void onPause() {
        SDKUtil.getSDKCentral().onPause();
    }

    public static void onStop() {
        SDKUtil.getSDKCentral().onStop();
    }

    public static void onDestroy() {
        SDKUtil.getSDKCentral().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        SDKUtil.getSDKCentral().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKUtil.getSDKCentral().onActivityResult(requestCode, resultCode, data);
    }


    public static void onBackPressed() {
        SDKUtil.getSDKCentral().onBackPressed();
    }

    public static void quit() {
        SDKUtil.getSDKCentral().quit();
    }

    public static void showQuitDialg() {
        // AlertDialog needs a Context, so without init or initApplication only an error is logged
        // and no dialog appears.
        if (mContext == null) {
            SDKLog.e(TAG, "showQuitDialg context is null...");
        } else {
            new AlertDialog.Builder(mContext).setMessage("是否确认退出游戏？").setTitle("提示").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Message msg = new Message();
                    // Code 500 tells the game that the player confirmed quitting; the game
                    // listener is called directly, not through the wrapper, and cancel only
                    // dismisses.
                    msg.what = 500;
                    mGameListener.onCallBack(msg);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * 获取服务器列表，结果通过回调返回
     */
    public static String getServerList() {
        if (mContext == null) {
            SDKLog.e(TAG, "getServerList context is null...");
        } else {
            String versionName = UCommUtil.getVersionName(mContext);
            // The configured URL holds the literal words versionname and appid as placeholders.
            // For example, with version 1.2.0 and app id 1001, a template ending
            // list?v=versionname&id=appid becomes list?v=1.2.0&id=1001.
            String url = SDKConfigManager.getInstance(mContext).getServerListUrl().replace("versionname", versionName).replace("appid", getAppId());
            HttpInvoker httpInvoker = new HttpInvoker();
            httpInvoker.getAsync(url, null, new HttpInvoker.OnResponsetListener() {

                @Override
                public void OnResponse(String result) {
                    Message msg = new Message();
                    // The raw response text arrives asynchronously as obj of a message with code
                    // 150; the method itself always returns an empty string.
                    msg.what = 150;
                    msg.obj = result;
                    mGameListener.onCallBack(msg);
                }
            });
        }

        return "";
    }

    /**
     * 获取游戏appId
     */
    public static String getAppId() {
        return SDKUtil.getSDKCentral().getAppId();
    }

    /**
     * 获取用户Id
     *
     * @return
     */
    public static String getUserId() {
        return SDKUtil.getSDKCentral().getUserId();
    }

    /**
     * 获取session
     *
     * @return
     */
    public static String getSesssionId() {
        // Without user info the session id is an empty string rather than null.
        SDKUserInfo userInfo = SDKUtil.getSDKUser().getUserInfo();
        if (userInfo != null) {
            return userInfo.getSeesionId();
        }
        return "";
    }

    /**
     * 获取设备ID
     *
     * @return
     */
    public static String getDeviceID() {
        // Stays empty when no Context has been stored yet.
        String ret = "";
        if (mContext == null) {
            SDKLog.w(TAG, "getDeviceId context is null ...");
        } else {
            ret = DeviceInfo.getDeviceId(mContext);
        }
        return ret;
    }

    /**
     * 获取SD卡路径
     *
     * @return
     */
    public static String getSDCardPath() {
        return DeviceInfo.getSdPath();
    }

    /**
     * 上传角色信息
     *
     * @param map
     */
    public static void submitRoleInfo(Map<String, String> map) {
        GmStatistics.onEvent(mContext, "SDK_START_GAME");
        // Crash reports get the current user, session, role and zone; a missing roleId or zoneId
        // key gives null here.
        CrashHandler.getInstance().set(null, getUserId(), getSesssionId(), map.get("roleId"), map.get("zoneId"));
        SDKUtil.getSDKCentral().submitRoleInfo(map);
    }

    /**
     * 上传角色信息
     *
     * @param param
     */
    public static void submitRoleInfo(String param) {
        GmStatistics.onEvent(mContext, "SDK_START_GAME");
        try {
            // A param that is not JSON, or lacks roleId or zoneId, only skips the crash-handler
            // update; the string is still passed on below.
            JSONObject jsonObject = new JSONObject(param);
            CrashHandler.getInstance().set(null, getUserId(), getSesssionId(), jsonObject.getString("roleId"), jsonObject.getString("zoneId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKUtil.getSDKCentral().submitRoleInfo(param);
    }
}
