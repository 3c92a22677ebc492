/*
 * Static entry points for payment. doPay checks that a user is logged in, stores the Purchase in
 * ConfigManager and opens PurchaseActivity, which reads the Purchase back. getCoins refreshes the
 * user from the server and passes the coin balance to the page. coinsPay sends the page's purchase
 * and coupon to PurchaseManager and updates the cached balance before it reports success.
 * initNowPay sends the payment plugin's results to PurchaseManager. Every network result comes
 * back through an HttpRequestCallback.
 */
package com.game.sdk.reconstract.presenter;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.ConfigManager;
import com.game.sdk.reconstract.manager.PurchaseManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.CoinPayResultEntity;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.ui.PurchaseActivity;
import com.game.sdk.reconstract.ui.PurchaseBaseFragment;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.ipaynow.plugin.api.IpaynowPlugin;

/**
 * 支付入口
 */
public class PurchasePresenter {

    /**
     * 现在支付：支付结果交给 PurchaseManager
     */
    public static void initNowPay(Activity activity) {
        // PurchaseManager must implement the plugin's result receiver type for this to compile,
        // and it is the shared singleton that gets the results.
        IpaynowPlugin.getInstance().setCallResultReceiver(PurchaseManager.getInstance());
    }

    /**
     * 保存支付信息并打开支付界面；未登录时支付失败
     */
    public static void doPay(Activity activity, Purchase purchase) {
        // A logged-out call shows a toast and, if the game registered one, calls the purchase
        // callback's onFail; nothing is stored and no page opens.
        if (!UserModel.getInstance().isLogin()) {
            GlobalUtil.shortToast("请先登录");
            if (CallbackManager.getPurchaseCallback() != null) {
                CallbackManager.getPurchaseCallback().onFail("请先登录");
            }
            return;
        }
        // Stored before the activity starts, so the page can read it from ConfigManager when it is
        // created.
        ConfigManager.getInstance().setmPurchase(purchase);
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
    }

    /**
     * 从服务器取猫币余额，交给页面的 setCoins
     */
    public static void getCoins(final PurchaseBaseFragment fragment) {
        UserCenterManager.requestGetUserInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The fresh user replaces the cached one first, so getCoin on the next line reads
                // the new balance.
                UserModel.getInstance().setUserInfo((User) data);
                // The balance is cut toward zero, e.g. "12.9" becomes 12; an empty balance reads
                // as "0" through getCoin.
                fragment.setCoins((int) Double.parseDouble(UserModel.getInstance().getCoin()));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                GlobalUtil.shortToast(msg);
            }
        });
    }

    /**
     * 用猫币支付页面上的订单
     */
    public static void coinsPay(final PurchaseBaseFragment fragment) {
        // The loading indicator is dismissed in both callbacks, so it stays up for the whole
        // request.
        fragment.showLoading("支付中~");
        PurchaseManager.getInstance().coinPay(fragment.getPurchase(), fragment.getCouponId(), new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                fragment.dismissLoading();
                CoinPayResultEntity resultEntity = (CoinPayResultEntity) data;
                // The returned balance is cached before the page is told, so later getCoin reads
                // match what the page shows.
                UserModel.getInstance().saveUserCoins(resultEntity.coins);
                fragment.onPaySuccess(resultEntity.order_id, resultEntity.coins);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                fragment.dismissLoading();
                GlobalUtil.shortToast(msg);
                // The page's failure handler runs after the toast with the server message.
                fragment.onPayFailed();
            }
        });
    }
}
