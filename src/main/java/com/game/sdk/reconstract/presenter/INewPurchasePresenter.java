/*
 * Actions a payment page can start: loading coupons, user info and phone-bind info, and paying
 * with points, coins or two third-party wallets.
 */
package com.game.sdk.reconstract.presenter;

/**
 * 支付页面的操作
 */
public interface INewPurchasePresenter {

    void doLoadCouponList();

    void doPayByPromotePoint();

    void doPayByCoin();

    void doPayByAlipay();

    void doPayByWechat();

    void doLoadBindPhoneInfo();

    void doLoadUserInfo();
}
