/*
 * Holds the logged-in account as the server returns it: ids, the session sid and token, contact
 * details, balances as text, and flags for pending binds and badges. UserModel keeps the current
 * instance and replaces it on every refresh, and FileUserInfoManager saves copies of it. Most code
 * reads and writes the public fields directly; the accessors wrap only some of them.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

/**
 * 登录用户。字段名即接口返回的 JSON 键；数量类字段是数字文字。
 * Serializable so the accounts used on this device can be stored.
 */
public class User implements Serializable {
    public String uid;
    public String sid;
    public String token;
    public String nickname;
    public String phone;
    public String encrypt_phone;//打码后的手机号
    public String account;
    public String password;
    public String avatar_url;
    /**
     * Text, not a number; PurchasePresenter.getCoins parses it with Double.parseDouble, so any
     * non-numeric text makes that call throw.
     */
    public String coins;//猫币
    public String user_point;//推广积分
    public String pay_coupon_count;//可用优惠券
    public String pay_coupon_count_all;
    public String vip_level;
    public boolean need_bind;//需要绑定手机
    /**
     * Read by UserModel.isNeedBindIdCardInfo; setNeedBindIdCardInfo changes it locally without
     * asking the server.
     */
    public boolean need_bind_idcard;//需要实名认证
    public String idcard_name;
    public String idcard_no;
    public boolean has_new_msg;
    /**
     * UserModel.setUserInfo copies this flag into shared preferences every time a user is stored.
     */
    public boolean has_new_giftbox;
    public boolean has_discount;

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEncryptPhone() {
        return encrypt_phone;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public String getCoins() {
        return coins;
    }

    public String getUser_point() {
        return user_point;
    }

    public String getPay_coupon_count() {
        return pay_coupon_count;
    }

    public String getPay_coupon_count_all() {
        return pay_coupon_count_all;
    }

    public String getVip_level() {
        return vip_level;
    }

    public boolean isNeed_bind() {
        return need_bind;
    }

    public void setNeedBindIdCardInfo(boolean needBind) {
        this.need_bind_idcard = needBind;
    }
}
