/*
 * Game-facing payment outcome: success gives the order id and the Purchase, while fail and cancel
 * give a reason.
 */
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.Purchase;

/**
 * 支付回调
 */
public interface PurchaseCallback {

    void onSuccess(String orderId, Purchase purchase);

    void onFail(String reason);

    void onCancel(String reason);
}
