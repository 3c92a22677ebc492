/*
 * Asks the server whether this device already has a trial account and remembers it for quick
 * login, then passes the result on. On success, "gm_last_fast_login_number" is set to last_uid
 * when status is true and last_uid is present, and to "" otherwise. In both cases the caller's
 * callback then receives the same result object.
 */
package com.game.sdk.reconstract.manager;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.LastFastLogin;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    /**
     * 查询本设备上的试玩账号，记在 "gm_last_fast_login_number"（没有时为 ""），供快速登录使用
     */
    public static void checkDeviceHasPlayed(String deviceNo, final HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "user.check_device");
        params.put("device_no", deviceNo);
        params.put("game_id", Config.getGameId());
        HttpProxy.get(params, LastFastLogin.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                LastFastLogin lastFastLogin = (LastFastLogin) data;
                SharedPreferencesUtil.saveString("gm_last_fast_login_number",
                        lastFastLogin.status && lastFastLogin.last_uid != null ? lastFastLogin.last_uid : "");
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failure leaves the stored value as it was and forwards only the message.
                callback.onFail(msg);
            }
        });
    }
}
