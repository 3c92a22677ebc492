/*
 * Reports game session events to the SDK server as form posts through HttpProxy: periodic
 * heartbeats, role creation or beginner-guide status, and role level-ups. Each do method builds a
 * string map with an action name, the logged-in user's token and the game id, posts it expecting a
 * BaseResult, logs, and forwards the outcome to the caller's callback. The callback-less wrappers
 * pass callbacks that ignore the result, except heartLink, which reads the heartbeat result and
 * may broadcast a "caveat" intent with a title and message through the platform context.
 */
package com.game.sdk.reconstract.manager;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.game.network.HttpProxy;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.BaseResult;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.DeviceUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameInfoManager {
    private static final String TAG = GameInfoManager.class.getName();
    private static final String SELNUMBER = "由于您的账号多次违反了《示例平台服务使用协议》第x条，现给予永久封号处理；若有疑问或需解封，请咨询QQ：10000000，或者联系客服热线：400-000-0000";
    /**
     * 心跳上报
     *
     * @param interval
     * @param isFront
     * @param callback
     */

    public static void doHeartbeatLink(int interval, String isFront, final HttpRequestCallback callback) {
        ULogUtil.d(TAG, "[doHeartbeatLink....]    start");
        Map<String, String> params = new HashMap<>();
        params.put("action", "system.heartbeat");
        params.put("ts", getTimeStamp());
        // The token is an empty string when no user is logged in, so the heartbeat is still sent;
        // getUser() is only reached when isLogin() is true.
        params.put("token", UserModel.getInstance().isLogin() ? UserModel.getInstance().getUser().getToken() : "");
        params.put("is_front", isFront);
        params.put("game_id", Config.getGameId());
        params.put("device_info", getDeviceInfo());
        // Every parameter is a string, so the interval is sent in decimal form, e.g. 30 becomes
        // "30".
        params.put("interval", String.valueOf(interval));
        HttpProxy.post(params, BaseResult.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ULogUtil.d(TAG, "[doHeartbeatLink....]    onSuccess");
                super.onSuccess(data);
                Log.e("doHeartbeatLink: ", data.toString());
                // The caller's callback is invoked without a null check, so callers must always
                // pass one.
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                ULogUtil.d(TAG, "[doHeartbeatLink....]    onFail");
                super.onFail(msg);
                callback.onFail(msg);
            }
        });
    }

    /**
     * 创建角色 和 新手引导
     *
     * @param status
     * @param callback
     */
    public static void doCreatRoleOrBeginnerGuide(String status, final HttpRequestCallback callback) {
        ULogUtil.d(TAG, "[doCreatRoleOrBeginnerGuide....]    start");
        Map<String, String> params = new HashMap<>();
        // Uses the same action as doUpdateRole; the two requests differ by the status value
        // supplied here versus the fixed "3" there.
        params.put("action", "system.update_role");
        params.put("ts", getTimeStamp());
        params.put("token", UserModel.getInstance().isLogin() ? UserModel.getInstance().getUser().getToken() : "");
        params.put("game_id", Config.getGameId());
        params.put("status", status);
        params.put("device_info", getDeviceInfo());
        HttpProxy.post(params, BaseResult.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ULogUtil.d(TAG, "[doCreatRoleOrBeginnerGuide....]    onSuccess");
                super.onSuccess(data);
                Log.e("doBeginnerGuide: ", data.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                ULogUtil.d(TAG, "[doCreatRoleOrBeginnerGuide....]    onFail");
                super.onFail(msg);
                callback.onFail(msg);
            }
        });
    }

    /**
     * 角色升级
     *
     * @param game_level
     * @param role_name
     * @param server_id
     * @param callback
     */
    public static void doUpdateRole(String game_level, String role_name, String server_id, final HttpRequestCallback callback) {
        ULogUtil.d(TAG, "[doUpdateRole....]    start");
        Map<String, String> params = new HashMap<>();
        // Unlike the heartbeat and role-guide requests, this one sends no ts or device_info.
        params.put("action", "system.update_role");
        params.put("token", UserModel.getInstance().isLogin() ? UserModel.getInstance().getUser().getToken() : "");
        params.put("game_id", Config.getGameId());
        params.put("status", "3");
        params.put("game_level", game_level);
        params.put("role_name", role_name);
        params.put("server_id", server_id);
        HttpProxy.post(params, BaseResult.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ULogUtil.d(TAG, "[doUpdateRole....]    onSuccess" + data.toString());
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                ULogUtil.d(TAG, "[doUpdateRole....]    onFail");
                super.onFail(msg);
                callback.onFail(msg);
            }
        });
    }

    /**
     * 心跳上报，服务器返回事件时广播弹框内容
     */
    public static void heartLink(String is_front,int interval) {
        doHeartbeatLink(interval, is_front, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BaseResult baseResult = (BaseResult) data;
                // A null event_type means the server attached no event, so nothing is shown.
                if (baseResult.event_type != null) {
                    ULogUtil.d(TAG, "[心跳时候弹框处理....] baseResult : "+baseResult.event_type);
                    // Only event types "1" and "2" trigger the dialog broadcast; any other value
                    // is ignored after logging.
                    if (baseResult.event_type.equals("1") || baseResult.event_type.equals("2")) {
                        ULogUtil.d(TAG, "[心跳时候弹框内容....] baseResult.event_data_title : "+baseResult.event_data_title+
                                "    baseResult.event_data_message : "+baseResult.event_data_message);
                        // Title and message are passed through as received, including null values.
                        roleCaveatOrSelNumDialog(baseResult.event_data_title, baseResult.event_data_message);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed heartbeat is not reported anywhere beyond the base callback.
                super.onFail(msg);
            }
        });
    }

    /**
     * 创建角色 和 新手引导
     *
     * @param status
     */
    public static void creatRoleOrbeginnerGuide(String status) {
        // The request is sent and its result is discarded in both the success and failure cases.
        doCreatRoleOrBeginnerGuide(status, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 角色升级
     *
     * @param game_level
     * @param role_name
     * @param server_id
     */
    public static void doUpdateRole(String game_level, String role_name, String server_id) {
        // Delegates to the four-argument overload, so status is always "3" and the outcome is
        // discarded.
        doUpdateRole(game_level, role_name, server_id, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 获取当前时间戳（毫秒）
     *
     * @return 时间戳字符串
     */
    public static String getTimeStamp() {
        // Wall-clock milliseconds since the epoch as a decimal string, e.g. one second after the
        // epoch gives "1000".
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the error is printed and the JSON built so far is still returned, so
        // the string may hold only some of the keys.
        try {
            jsonObject.put("oc", "android");
            jsonObject.put("osv", Build.VERSION.RELEASE);
            jsonObject.put("mac", DeviceUtil.getLocalMacAddressFromIp());
            // Requires Platform to already hold a context; the application context is passed so
            // the device lookup does not keep an activity.
            jsonObject.put("imei", DeviceUtil.getIMEI(Platform.getInstance().getContext().getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ULogUtil.d(TAG, jsonObject.toString());
        return jsonObject.toString();
    }

    public static void roleCaveatOrSelNumDialog(String title, String message) {
        Intent intent = new Intent();
        // The intent names no component, so it reaches whichever receivers are registered for the
        // "caveat" action.
        intent.setAction("caveat");
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        // Sent through the Platform context, so the platform must be initialised before a
        // heartbeat can broadcast.
        Platform.getInstance().getContext().sendBroadcast(intent);
    }
}
