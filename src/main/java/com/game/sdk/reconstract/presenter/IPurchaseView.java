/*
 * The view side of the payment page. The presenter reads the Purchase, the price and the chosen
 * coupon from it, shows and hides its loading indicator around each request, and reports coupons,
 * user info and the payment outcome back through its callbacks.
 */
package com.game.sdk.reconstract.presenter;

import android.content.Context;

import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.Purchase;

import java.util.List;

/**
 * 支付页面，NewPurchasePresenter 从这里取支付信息并回调结果
 */
public interface IPurchaseView {

    Context getContext();

    Purchase getPurchase();

    /**
     * 商品价格（猫币）
     */
    double getCoins();

    /**
     * 选中的优惠券，"0" 表示不使用
     */
    String getCouponId();

    void showLoading(String msg);

    void dismissLoading();

    /**
     * @param matchCoupons 满足使用门槛的优惠券
     * @param bestCoupon   默认选中的优惠券，没有时为 null
     */
    void onLoadCouponListResult(List<CouponItemEntity> matchCoupons, CouponItemEntity bestCoupon);

    void onLoadUserInfoSuccess();

    /**
     * @param balance 猫币支付后的余额，第三方支付时为 ""
     */
    void onPaySuccess(String orderId, String balance);

    void onPayFailed();

    void onPayCancle();
}
