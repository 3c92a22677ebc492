/*
 * Wraps the user center server calls made through HttpProxy. Most requests start from userParams,
 * which reads the current sid when the request is built, so they act for whoever is logged in at
 * that moment. activateGame and requestGetCsInfo build their own maps without a sid. Each parsed
 * result goes to the caller's callback, with two exceptions. The fire-and-forget reports
 * (activation, read-all, page log) use a logging-only callback. requestVipInfo first saves the
 * waiting VIP gift count to shared preferences.
 */
package com.game.sdk.reconstract.manager;

import com.game.network.HttpProxy;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.BaseResult;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.BindIdCardResultEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.model.CsInfoResultEntity;
import com.game.sdk.reconstract.model.GiftListResult;
import com.game.sdk.reconstract.model.MessageListResult;
import com.game.sdk.reconstract.model.PlatformGiftListResultEntity;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.model.VipGiftListResult;
import com.game.sdk.reconstract.model.VipInfoEntity;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的接口：用户信息、消息、礼包、VIP、客服、实名认证，以及激活、等级和页面统计
 */
public class UserCenterManager {
    private static final String TAG = UserCenterManager.class.getName();

    /**
     * 带上当前用户 sid 和游戏 id 的参数
     */
    private static Map<String, String> userParams(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        // The sid is whatever UserModel holds when this map is built.
        params.put("sid", UserModel.getInstance().getSid());
        params.put("game_id", Config.getGameId());
        return params;
    }

    /**
     * 只记日志的回调，用于不关心结果的上报
     */
    private static HttpRequestCallback logCallback(final String name) {
        // A new instance is created per call; the name only labels the log lines.
        return new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ULogUtil.d(TAG, "[" + name + "] onSuccess");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ULogUtil.d(TAG, "[" + name + "] onFail " + msg);
            }
        };
    }

    /**
     * 激活游戏（设备启动游戏的上报）
     */
    public static void activateGame(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "system.activate");
        params.put("type", type);
        params.put("game_id", Config.getGameId());
        // Identifies the device, since this request carries no user sid.
        params.put("device_no", GlobalUtil.getDeviceNo(Platform.getInstance().getContext()));
        params.put("device_info", GameInfoManager.getDeviceInfo());
        HttpProxy.post(params, BaseResult.class, logCallback("activateGame"));
    }

    /**
     * 活动列表的返回
     */
    public static class ActivityListResultEntity {
        public List<ActivityItemEntity> list;
    }

    public static void requestGetUserInfo(HttpRequestCallback callback) {
        HttpProxy.get(userParams("user.info"), User.class, callback);
    }

    /**
     * 个人中心的提示数：新消息、即将过期的优惠券
     */
    public static void requestTipsInfo(HttpRequestCallback callback) {
        HttpProxy.get(userParams("user.tips"), CountTipsEntity.class, callback);
    }

    public static void requestActivityList(HttpRequestCallback callback) {
        HttpProxy.get(userParams("activity.list"), ActivityListResultEntity.class, callback);
    }

    /**
     * 平台赠送、还没领取的优惠券和礼包
     *
     * @param isReceive true 时同时领取
     */
    public static void requestPlatformGiftInfo(boolean isReceive, HttpRequestCallback callback) {
        Map<String, String> params = userParams("user.platform_gifts");
        // Example: isReceive true sends receive=1, which lists the gifts and also claims them;
        // false sends "0".
        params.put("receive", isReceive ? "1" : "0");
        // Sent as POST, while the other list requests here use GET.
        HttpProxy.post(params, PlatformGiftListResultEntity.class, callback);
    }

    public static void requestGetMsgList(HttpRequestCallback callback) {
        HttpProxy.get(userParams("message.list"), MessageListResult.class, callback);
    }

    public static void requestGetMsgListNew(HttpRequestCallback callback) {
        // Same request and same callback as requestGetMsgList.
        requestGetMsgList(callback);
    }

    public static void requestUpdateMessageReadStatus(String msgId, HttpRequestCallback callback) {
        Map<String, String> params = userParams("message.read");
        params.put("msg_id", msgId);
        HttpProxy.post(params, BaseResult.class, callback);
    }

    /**
     * 全部消息标为已读
     */
    public static void updateMessageListReadStatus() {
        // The result is only logged, so callers get no signal of success or failure.
        HttpProxy.post(userParams("message.read_all"), BaseResult.class, logCallback("updateMessageListReadStatus"));
    }

    public static void requestVipGiftList(HttpRequestCallback callback) {
        HttpProxy.get(userParams("vip.gift_list"), VipGiftListResult.class, callback);
    }

    /**
     * VIP 信息；待领取的 VIP 礼包数记在 "gm_wait_to_get_vip_gift"
     */
    public static void requestVipInfo(final HttpRequestCallback callback) {
        HttpProxy.get(userParams("vip.info"), VipInfoEntity.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Saved before the caller is notified, so the caller can already read the stored
                // count.
                SharedPreferencesUtil.saveString("gm_wait_to_get_vip_gift", ((VipInfoEntity) data).wait_to_get_vip_gift);
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failure leaves the stored count unchanged.
                callback.onFail(msg);
            }
        });
    }

    public static void requestGiftList(HttpRequestCallback callback) {
        HttpProxy.get(userParams("gift.list"), GiftListResult.class, callback);
    }

    public static void requestGetCsInfo(HttpRequestCallback callback) {
        // No sid: only the game id is sent.
        Map<String, String> params = new HashMap<>();
        params.put("action", "system.cs_info");
        params.put("game_id", Config.getGameId());
        HttpProxy.get(params, CsInfoResultEntity.class, callback);
    }

    /**
     * 实名认证；phone 为空时不绑定手机。结果在 BindIdCardResultEntity.status 中
     */
    public static void bindIdCardInfo(String name, String idNo, String phone, String vcode, HttpRequestCallback callback) {
        Map<String, String> params = userParams("user.bind_id_card");
        params.put("real_name", name);
        params.put("id_card", idNo);
        // Phone and code are added as given, even when empty.
        params.put("phone", phone);
        params.put("code", vcode);
        HttpProxy.post(params, BindIdCardResultEntity.class, callback);
    }

    /**
     * 上报游戏内角色等级
     */
    public static void requestUpdateUserLevelInfo(int level, HttpRequestCallback callback) {
        Map<String, String> params = userParams("user.update_level");
        // The level is sent as decimal text, for example 25 becomes "25".
        params.put("level", String.valueOf(level));
        HttpProxy.post(params, BaseResult.class, callback);
    }

    /**
     * 页面统计
     *
     * @param status "0" 进入  "1" 离开
     */
    public static void logPage(String className, String status) {
        Map<String, String> params = userParams("system.page_log");
        params.put("page", className);
        params.put("status", status);
        // Reports entering ("0") or leaving ("1") a page; the outcome is only logged.
        HttpProxy.post(params, BaseResult.class, logCallback("logPage"));
    }
}
