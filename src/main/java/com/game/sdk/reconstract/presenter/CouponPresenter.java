/*
 * Loads the coupon list through CouponManager and passes the parsed result to the view. On failure
 * it only shows a toast and does not call back into the view.
 */
package com.game.sdk.reconstract.presenter;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.CouponManager;
import com.game.sdk.reconstract.model.CouponListResultEntity;
import com.game.sdk.reconstract.uiinterface.ICouponListView;
import com.game.sdk.reconstract.utils.GlobalUtil;

/**
 * 个人中心的优惠券列表
 */
public class CouponPresenter {

    private ICouponListView couponListView;
    /**
     * Each presenter creates and owns its own CouponManager.
     */
    private CouponManager couponManager = new CouponManager();

    public CouponPresenter(ICouponListView couponListView) {
        this.couponListView = couponListView;
    }

    public void doLoadCouponList() {
        couponManager.getCouponList(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The cast works only when data is a CouponListResultEntity; any other type throws
                // ClassCastException.
                couponListView.onLoadCouponListResult((CouponListResultEntity) data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                GlobalUtil.shortToast(msg);
            }
        });
    }
}
