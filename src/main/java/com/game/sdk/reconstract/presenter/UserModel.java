/*
 * Process-wide singleton that holds the current User; a null user means logged out, and the
 * getters then return "", "0" or false instead of failing. setUserInfo replaces the user and
 * copies its gift flag into shared preferences, while logout only clears the reference. The
 * balance savers change the held User in place, so every other holder of that same object sees the
 * new values.
 */
package com.game.sdk.reconstract.presenter;

import android.text.TextUtils;

import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

/**
 * 当前登录的用户。登录后保存服务器返回的用户信息（含 sid、token），登出后为空
 */
public class UserModel {
    private static UserModel instance;

    private User user;

    public static UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    private UserModel() {

    }

    /**
     * 当前用户，未登录时为 null
     */
    public User getUser() {
        return user;
    }

    public boolean isLogin() {
        return user != null;
    }

    /**
     * 登录成功或刷新用户信息后保存用户
     */
    public void setUserInfo(User user) {
        // The argument must not be null, since the next line reads its gift flag; use logout to
        // clear the user.
        this.user = user;
        // 个人中心礼包按钮的小红点（进入礼包列表时清除）
        SharedPreferencesUtil.saveBoolean("gm_user_has_new_gift", user.has_new_giftbox);
    }

    public void logout() {
        // Drops only the in-memory user; the gift preference and any saved file stay as they are.
        user = null;
    }

    public String getSid() {
        return user == null ? "" : user.getSid();
    }

    public String getToken() {
        return user == null ? "" : user.getToken();
    }

    /**
     * 猫币余额，未知时为 "0"
     */
    public String getCoin() {
        // A null or empty balance also gives "0", so callers can parse the result as a number.
        return user == null || TextUtils.isEmpty(user.getCoins()) ? "0" : user.getCoins();
    }

    public void saveUserCoins(String coins) {
        if (user != null) {
            // Writes into the held User object; while logged out the value is dropped.
            user.coins = coins;
        }
    }

    public void saveUserPromoteCoin(String promoteCoins) {
        if (user != null) {
            user.user_point = promoteCoins;
        }
    }

    /**
     * 需要实名认证
     */
    public boolean isNeedBindIdCardInfo() {
        return user != null && user.need_bind_idcard;
    }

    /**
     * 需要绑定手机
     */
    public boolean userNeedBind() {
        return user != null && user.isNeed_bind();
    }

    public String getIdCardName() {
        // While logged in this can still be null if the field was never set; "" covers only the
        // logged-out case.
        return user == null ? "" : user.idcard_name;
    }

    public String getIdCardNo() {
        return user == null ? "" : user.idcard_no;
    }

    public String getLoginAccount() {
        return user == null ? "" : user.account;
    }
}
