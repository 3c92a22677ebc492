/*
 * Base for payment pages. It holds the current Purchase and gives IPurchaseView defaults: the
 * price from the purchase, no coupon, and empty result hooks. Failure and cancel only hide the
 * loading indicator.
 */
package com.game.sdk.reconstract.ui;

import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.presenter.IPurchaseView;

import java.util.List;

/**
 * 支付页面的基类，持有当前的支付信息
 * 支付结果已由 PurchaseManager 通知游戏，这里的回调只处理界面
 */
public class PurchaseBaseFragment extends BaseFragment implements IPurchaseView {

    /**
     * Null until a subclass assigns it; getCoins guards against that.
     */
    protected Purchase purchase;

    @Override
    public Purchase getPurchase() {
        return purchase;
    }

    /**
     * 商品价格
     */
    @Override
    public double getCoins() {
        // Example: with no purchase set, the price reads as 0.
        return purchase != null ? purchase.getCoins() : 0;
    }

    /**
     * "0" 表示不使用优惠券
     */
    @Override
    public String getCouponId() {
        return "0";
    }

    @Override
    public void onLoadCouponListResult(List<CouponItemEntity> matchCoupons, CouponItemEntity targetEntity) {
    }

    @Override
    public void onLoadUserInfoSuccess() {
    }

    @Override
    public void onPaySuccess(String orderId, String balance) {
    }

    @Override
    public void onPayFailed() {
        // Hides the loading indicator so the page can be used again after a failed or cancelled
        // payment.
        dismissLoading();
    }

    @Override
    public void onPayCancle() {
        dismissLoading();
    }

    /**
     * PurchasePresenter.getCoins 取到的猫币余额，由子类显示
     */
    public void setCoins(int coins) {
    }
}
