/*
 * Runs in-game purchases for the current user and game. The three start methods ask the server to
 * create an order, build a signed parameter string from the reply and pass it to the Ipaynow
 * plugin, whose outcome comes back through onIpaynowTransResult. Coin and promote-point payments
 * settle in one server request. The singleton's orderId, purchase and thirdPayCallback fields hold
 * only the most recent call's values, and paySuccessAndNotify and onIpaynowTransResult report
 * whatever those fields hold when they run.
 */
package com.game.sdk.reconstract.manager;

import android.text.TextUtils;
import android.util.Log;

import com.game.network.HttpProxy;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.BindPhoneInfoEntity;
import com.game.sdk.reconstract.model.CoinPayResultEntity;
import com.game.sdk.reconstract.model.OrderParamsEntity;
import com.game.sdk.reconstract.model.OrderResultEntity;
import com.game.sdk.reconstract.model.PromotePointPayResultEntity;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.BaiduLog;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.qq.gdt.action.GDTAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseManager implements ReceivePayResult {
    private static final String TAG = PurchaseManager.class.getName();
    private static PurchaseManager instance;

    /**
     * Set by createOrder, coinPay and promotePointPay when their request succeeds, then read by
     * paySuccessAndNotify and onIpaynowTransResult.
     */
    private String orderId;
    /**
     * Assigned only by the three start methods; paySuccessAndNotify passes it to the global
     * purchase callback.
     */
    private Purchase purchase;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call, so the order fields below are shared by all callers.
     */
    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    private PurchaseManager() {

    }

    /**
     * Receives the plugin result; onIpaynowTransResult does nothing when it is null.
     */
    private ThirdPayCallback thirdPayCallback;

    /**
     * The three start methods differ only in the channel code passed to createOrder: "12" here,
     * "11" for bank pay, "13" for WeChat pay.
     */
    public void startAlipay(Purchase purchase, String couponId, ThirdPayCallback callback) {
        this.thirdPayCallback = callback;
        this.purchase = purchase;

        // The callback and purchase are stored before the request so they are already in place
        // when the asynchronous plugin result arrives.
        createOrder(purchase, couponId, "12");
    }

    public void startBankPay(Purchase purchase, String couponId, ThirdPayCallback callback) {
        this.thirdPayCallback = callback;
        this.purchase = purchase;

        createOrder(purchase, couponId, "11");
    }

    public void startWeChatPay(Purchase purchase, String couponId, ThirdPayCallback callback) {
        this.thirdPayCallback = callback;
        this.purchase = purchase;

        createOrder(purchase, couponId, "13");
    }

    /**
     * Posts an order.create request; on success the server's signed channel parameters start the
     * plugin payment, and the result arrives later in onIpaynowTransResult.
     */
    public void createOrder(final Purchase purchase, String couponId, String payChannelType) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "order.create");
        params.put("sid", UserModel.getInstance().getSid());
        params.put("coins", String.valueOf(purchase.getCoins()));
        params.put("game_id", Config.getGameId());
        // This request uses the key server_id, while the coin and promote-point requests below use
        // serverid.
        params.put("server_id", purchase.getServerid());
        params.put("roleid", purchase.getRoleid());
        params.put("item_name", purchase.getProductName());
        params.put("developerinfo", purchase.getDeveloperInfo());
        // A null or empty coupon id is sent as "0".
        params.put("pay_coupon_id", TextUtils.isEmpty(couponId) ? "0" : couponId);
        params.put("payChannelType", payChannelType);

        HttpProxy.post(params, OrderResultEntity.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                OrderResultEntity entity = (OrderResultEntity) data;
                OrderParamsEntity paramsEntity = entity.channel_order_info.params;
                // Joins fourteen key=value pairs with "&" in this fixed order, appending each
                // value exactly as received and leaving no "&" after the last pair, e.g.
                // "appId=A&mhtOrderNo=B&...&mhtSignType=C".
                StringBuilder requestMessage = new StringBuilder();
                requestMessage.append("appId=").append(paramsEntity.appId).append("&");
                requestMessage.append("mhtOrderNo=").append(paramsEntity.mhtOrderNo).append("&");
                requestMessage.append("mhtOrderName=").append(paramsEntity.mhtOrderName).append("&");
                requestMessage.append("mhtOrderType=").append(paramsEntity.mhtOrderType).append("&");
                requestMessage.append("mhtCurrencyType=").append(paramsEntity.mhtCurrencyType).append("&");
                requestMessage.append("mhtOrderAmt=").append(String.valueOf(paramsEntity.mhtOrderAmt)).append("&");
                requestMessage.append("mhtOrderDetail=").append(paramsEntity.mhtOrderDetail).append("&");
                requestMessage.append("funcode=").append(paramsEntity.funcode).append("&");
                requestMessage.append("mhtOrderStartTime=").append(paramsEntity.mhtOrderStartTime).append("&");
                requestMessage.append("notifyUrl=").append(paramsEntity.notifyUrl).append("&");
                requestMessage.append("mhtCharset=").append(paramsEntity.mhtCharset).append("&");
                requestMessage.append("payChannelType=").append(paramsEntity.payChannelType).append("&");
                requestMessage.append("mhtSignature=").append(paramsEntity.mhtSignature).append("&");
                requestMessage.append("mhtSignType=").append(paramsEntity.mhtSignType);
                System.out.println("requestMessage :" + requestMessage);
                ULogUtil.d(TAG, "[createOrder].......: " + requestMessage);
                // Stored before pay starts so that onIpaynowTransResult reports this order's id.
                orderId = entity.order_id;
                // The receiver is registered before pay is called so the plugin's result is
                // delivered to this instance.
                IpaynowPlugin.getInstance().setCallResultReceiver(PurchaseManager.this);
                IpaynowPlugin.getInstance().pay(requestMessage.toString());
                BaiduLog baidu = new BaiduLog(ConfigManager.getInstance().getBaiduLogId(Platform.getInstance().getContext()));
                baidu.sendLog(Platform.getInstance().getContext(), BaiduLog.BaiduMobAdTrackActEventTypeOrder);
                JSONObject json = new JSONObject();
                try {
                    // The price sent is the coin count times 100 as a double, e.g. 6 coins gives
                    // 600.0.
                    json.put("price", (purchase.getCoins() * 100d));
                    json.put("name", purchase.getProductName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GDTAction.logAction("PURCHASE", json);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                GlobalUtil.shortToast(msg);
                thirdPayCallback.payFailed(msg);
            }
        });
    }

    /**
     * Maps a channel code to a name: "12" and any unknown code give "alipay", "11" gives
     * "unionpay", and "13" gives "weixinpay".
     */
    private String getPayType(String payChannelType) {
        String payType;
        switch (payChannelType) {
            case "12":
                payType = "alipay";
                break;
            case "11":
                payType = "unionpay";
                break;
            case "13":
                payType = "weixinpay";
                break;
            default:
                payType = "alipay";
        }
        return payType;
    }

    /**
     * 游戏内推广积分充值 （积分兑换）
     */
    public void promotePointPay(final Purchase purchase, final HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "order.pay_by_promote_coins");
        params.put("sid", UserModel.getInstance().getSid());
        params.put("coins", String.valueOf(purchase.getCoins()));
        params.put("serverid", purchase.getServerid());
        params.put("roleid", purchase.getRoleid());
        params.put("item_name", purchase.getProductName());
        params.put("developerinfo", purchase.getDeveloperInfo());
        params.put("game_id", Config.getGameId());

        HttpProxy.get(params, PromotePointPayResultEntity.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The caller's callback runs first, then orderId is updated and the global
                // callback is notified.
                callback.onSuccess(data);

                if (data != null) {
                    // A missing or empty order id is stored as ""; when data is null, orderId
                    // keeps its previous value.
                    orderId = TextUtils.isEmpty(((PromotePointPayResultEntity) data).order_id) ? "" : ((PromotePointPayResultEntity) data).order_id;
                }

                paySuccessAndNotify();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

                callback.onFail(msg);

                payFailAndNotify(msg);
            }
        });
    }

    /**
     * Pays with the user's coins through an order.pay GET request; the result goes first to the
     * caller's callback and then to the global purchase callback.
     */
    public void coinPay(final Purchase purchase, String couponId, final HttpRequestCallback callback) {

        // A null purchase only shows a toast and returns, so neither the caller's callback nor the
        // global callback is invoked.
        if (purchase == null) {
            GlobalUtil.shortToast("支付信息非法~");
            return;
        }

        // Logs the user's coin balance before paying, to compare with the balances logged after
        // success or failure.
        ULogUtil.d(TAG, "[支付前的猫币  :]" + UserModel.getInstance().getUser().getCoins());
        ULogUtil.d(TAG, "[支付了多少猫币  :]" + purchase.getCoins());

        ULogUtil.d(TAG, "[支付前的purchase.getDeveloperInfo()  :]" + purchase.getDeveloperInfo());

        Map<String, String> params = new HashMap<>();
        params.put("action", "order.pay");
        params.put("sid", UserModel.getInstance().getSid());
        params.put("coins", String.valueOf(purchase.getCoins()));
        params.put("game_id", Config.getGameId());
        params.put("serverid", purchase.getServerid());
        params.put("roleid", purchase.getRoleid());
        params.put("item_name", purchase.getProductName());
        params.put("developerinfo", purchase.getDeveloperInfo());
        params.put("pay_coupon_id", TextUtils.isEmpty(couponId) ? "0" : couponId);

        HttpProxy.get(params, CoinPayResultEntity.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                callback.onSuccess(data);

                if (data != null) {
                    orderId = TextUtils.isEmpty(((CoinPayResultEntity) data).order_id) ? "" : ((CoinPayResultEntity) data).order_id;
                }

                ULogUtil.d(TAG, "[coinPay ... succ]");
                // Logs the balance returned by the server next to the in-memory balance, which can
                // differ if the local user object has not been refreshed yet.
                ULogUtil.d(TAG, "[支付成功后的猫币  (服务器返回):]" + ((CoinPayResultEntity) data).coins);
                ULogUtil.d(TAG, "[支付成功后的猫币  (内存中):]" + UserModel.getInstance().getUser().getCoins());
                paySuccessAndNotify();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

                callback.onFail(msg);

                ULogUtil.d(TAG, "[支付失败后的猫币  :]" + UserModel.getInstance().getUser().getCoins());

                ULogUtil.d(TAG, "[coinPay ... onFail]");
                payFailAndNotify(msg);
            }
        });
    }

    /**
     * Logs the completed-order event to both ad trackers, then gives the global purchase callback
     * the stored orderId and purchase.
     */
    private void paySuccessAndNotify() {
        GDTAction.logAction("COMPLETE_ORDER");
        BaiduLog baidu = new BaiduLog(ConfigManager.getInstance().getBaiduLogId(Platform.getInstance().getContext()));
        baidu.sendLog(Platform.getInstance().getContext(), BaiduLog.BaiduMobAdTrackActEventTypePay);
        CallbackManager.getPurchaseCallback().onSuccess(orderId, purchase);
    }

    /**
     * Passes only the message to the global purchase callback; no tracker event is logged on
     * failure.
     */
    private void payFailAndNotify(String msg) {
        CallbackManager.getPurchaseCallback().onFail(msg);
    }

    /**
     * Forwards the user.bindinfo result unchanged to the caller; unlike the payment requests, it
     * sends only game_id and no sid.
     */
    public void getBindPhoneInfo(final HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "user.bindinfo");
        params.put("game_id", Config.getGameId());
        HttpProxy.get(params, BindPhoneInfoEntity.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                callback.onFail(msg);
            }
        });
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        // respCode 为 "00" 表示交易成功
        String respCode = responseParams.respCode;
        String errorCode = responseParams.errorCode;
        String errorMsg = responseParams.respMsg;


        Log.i("PurchaseModel", "respCode : " + respCode);
        Log.i("PurchaseModel", "errorCode : " + errorCode);
        Log.i("PurchaseModel", "errorMsg : " + errorMsg);

        // On success the stored callback and then the global callback are told, in that order.
        if ("00".equalsIgnoreCase(respCode)) {
            if (thirdPayCallback != null) {
                thirdPayCallback.paySuccess(orderId, purchase);
                paySuccessAndNotify();
            }
        } else {
            if (thirdPayCallback != null) {
                // The third-party callback gets both codes, e.g. errorCode "E1" and respMsg "x"
                // give "errorCode:E1,errorMsg:x", while the global callback gets only respMsg.
                thirdPayCallback.payFailed("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                payFailAndNotify(errorMsg);
            }
        }
    }

    /**
     * Receives the outcome of a plugin payment started by one of the start methods; paySuccess
     * gets the order id that createOrder stored.
     */
    public interface ThirdPayCallback {

        void paySuccess(String orderId, Purchase purchase);

        void payFailed(String reason);

        void payCancel(String reason);
    }
}
