/*
 * Sends verification codes by posting user.send_code with the phone, a code type and the game id.
 * The constants name each purpose, and postGetVerifyCodeByType is a shortcut that always uses the
 * real-name type.
 */
package com.game.sdk.reconstract.manager;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.base.BaseResult;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;

import java.util.HashMap;
import java.util.Map;

public class RegisterManager {

    /**
     * 验证码类型：注册、绑定手机、找回密码、登录、实名认证
     */
    public static final String CODE_TYPE_REGISTER = "register";
    /**
     * Each value is sent as the type parameter; LoginPresenter uses CODE_TYPE_LOGIN.
     */
    public static final String CODE_TYPE_BIND = "bind";
    public static final String CODE_TYPE_RESET = "reset";
    public static final String CODE_TYPE_LOGIN = "login";
    public static final String CODE_TYPE_ID_CARD = "idcard";

    /**
     * 实名认证时给手机发送验证码，返回的 firstNum 是验证码的第一位
     */
    public static void postGetVerifyCodeByType(String phone, HttpRequestCallback callback) {
        postGetVerifyCode(phone, CODE_TYPE_ID_CARD, callback);
    }

    public static void postGetVerifyCode(String phone, String type, HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "user.send_code");
        params.put("phone", phone);
        params.put("type", type);
        params.put("game_id", Config.getGameId());
        // Parsed as BaseResult, and the caller's callback receives that object.
        HttpProxy.post(params, BaseResult.class, callback);
    }
}
