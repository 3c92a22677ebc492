/*
 * Fetches the current user's coupon list with one GET carrying the user sid and game id. The
 * parsed CouponListResultEntity goes straight to the caller's callback.
 */
package com.game.sdk.reconstract.manager;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.CouponListResultEntity;
import com.game.sdk.reconstract.presenter.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券
 */
public class CouponManager {

    /**
     * 当前用户可用的优惠券和待领取的张数
     */
    public void getCouponList(HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "coupon.list");
        // The sid is read when the call is made, so the request uses whatever UserModel holds at
        // that moment.
        params.put("sid", UserModel.getInstance().getSid());
        params.put("game_id", Config.getGameId());
        HttpProxy.get(params, CouponListResultEntity.class, callback);
    }
}
