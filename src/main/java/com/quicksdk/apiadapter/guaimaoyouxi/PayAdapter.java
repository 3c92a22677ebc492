/*
 * Turns a game order into a parameter map for GM.pay and reports outcomes to the pay notifier
 * registered with QuickSDK. pay stores the order and its id in fields that getGoodsDes, getOrderId
 * and the success, cancel and failure callbacks read later, so pay must run before them. atPay
 * marks a started payment; pay sets it and clears it on an exception.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gm88.gmcore.GM;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class PayAdapter implements IPayAdapter {
	private String tag = ActivityAdapter.tag;
	/**
	 * Last order passed to pay; null until pay receives a non-null order.
	 */
	private OrderInfo order;
	private String orderId;
	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {}
	}

	public boolean atPay = false;

	@Override
	public void charge(Activity context, OrderInfo orderInfo,
					   GameRoleInfo gameRoleInfo) {

	}

	@Override
	public String getPayParams() {

		return null;
	}

	/**
	 * 充值回调地址
	 */
	public String getCallbackURL(){
		// Joins a fixed base address, the channel type and the product code with slashes. Channel
		// type 5 and product code 7 would give the base followed by "5/7".
		StringBuilder result = new StringBuilder();
		result.append("http://callback.sdk.quicksdk.net/callback/");
		result.append(AppConfig.getInstance().getChannelType()).append("/");
		result.append(AppConfig.getInstance().getProductCode());
		return result.toString();
	}
	public String getGoodsDes(){
		StringBuilder result = new StringBuilder();
		// A count of 1 is left out: count 1 with name "Gem" gives "Gem", while count 5 gives
		// "5Gem".
		if (order.getCount() != 1) {
			result.append(order.getCount());
		}
		result.append(order.getGoodsName());
		return result.toString();
	}
	public String getOrderId(){
		// The id passed to pay wins. If it was null or empty, the order's own CP order id is used
		// instead.
		return TextUtils.isEmpty(orderId) ? order.getCpOrderID() : orderId;
	}
	@Override
	public void pay(Activity context, String orderID, String accessToken, final OrderInfo orderInfo,  GameRoleInfo gameRoleInfo) {
		Log.d(tag, "pay");
		if (orderInfo == null){
			payFailed("没有订单信息");
		}else{
			// Both fields are set before the map is built because getGoodsDes and getOrderId read
			// them.
			this.orderId = orderID;
			this.order = orderInfo;
			try {
				// Set before GM.pay so the payment counts as in progress. Within this method, only
				// the catch below resets it.
				atPay = true;
				Map<String, String> params = new HashMap<String, String>();
				//==========订单信息==========
				params.put("productId",orderInfo.getGoodsID());
				params.put("productName",orderInfo.getGoodsName());
				params.put("productPrice",String.valueOf(orderInfo.getAmount()));
				params.put("productCount","" + orderInfo.getCount());
				params.put("productDesc",getGoodsDes());
				//==========货币信息==========
				params.put("coinName","钻石");
				params.put("coinRate","10");
				//==========用户信息==========
				params.put("roleId",CheckGameRoleInfo.getGameRoleID());
				params.put("roleName",CheckGameRoleInfo.getGameRoleName());
				params.put("roleGrade",CheckGameRoleInfo.getGameRoleLevel());
				params.put("roleBalance",CheckGameRoleInfo.getGameBalance());
				params.put("vipLevel",CheckGameRoleInfo.getVipLevel());
				params.put("partyName",CheckGameRoleInfo.getPartyName());
				params.put("zoneId",CheckGameRoleInfo.getServerID());
				params.put("zoneName",CheckGameRoleInfo.getServerName());
				//==========订单号==========
				params.put("gameReceipts",getOrderId());
				// Any exception while building the map or inside GM.pay is reported to ExCollector
				// under ExNode.PAY and then passed to payFailed.
				GM.pay(params);
			} catch (Exception e) {
				atPay = false;
				ExCollector.reportError(e, ExNode.PAY);
				payFailed(e);
			}
		}
	}

	public void payFailed(Throwable e) {
		Log.e(tag, "pay failed ");
		// Each result callback only logs when no pay notifier is registered.
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onFailed(order.getCpOrderID(), e.getMessage(), "");
		}
	}

	public void payFailed(String reason) {
		Log.e(tag, "pay failed content：" + reason);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// pay() reports a missing order before any order has been stored
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onFailed(order == null ? "" : order.getCpOrderID(), reason == null ? ""
							: reason, "");
		}
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");

		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(order.getCpOrderID());
		}

	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onSuccess(orderId,order.getCpOrderID(), order.getExtrasParams());
		}
	}

	public boolean isAtPay() {
		return atPay;
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}


}
