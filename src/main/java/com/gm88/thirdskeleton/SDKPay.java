/*
 * Starts a platform purchase for the game. pay shows a login toast and returns unless SDKUser
 * reports a verified login. Otherwise the bean's price, role, zone, receipt data and product name
 * are copied into a Purchase and passed to the platform, and the result is reported as code 400,
 * 401 or 402.
 */
package com.gm88.thirdskeleton;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.gm88.gmcore.SDKPayInfoBean;
import com.gm88.gmcore.core.ISDKPay;
import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.ToastHelper;

/**
 * 支付模块SDK<br/>
 * 将游戏的支付信息传给平台SDK，调起平台充值界面<br/>
 */
public class SDKPay implements ISDKPay{
	private static final String URL_PAY_CALLBACK = "/gss/payment/callback";
	private static final String TAG = SDKPay.class.toString();
	private String mOrderId = "";
	private static SDKPay mInstance;
	
	private SDKPay(){}
	
	/**
	 * Created lazily; SDKCentral's pay overloads reach payment only through this instance.
	 */
	protected static SDKPay getInstance(){
		if(mInstance == null){
			mInstance = new SDKPay();
		}
		return mInstance;
	}
	
	/*
	 * 支付接口具体操作
	 */
	@Override
	public void pay(SDKPayInfoBean payInfo) {
		 //判断是否登陆
		if(!SDKUser.getInstance().isLogin()){
			ToastHelper.toast(SDKCentral.getActivity(), "请先登录");
			SDKLog.w(TAG, "user is not login ...");
			return;
		}
		
		SDKLog.d(TAG,"do pay");
		//获取订单号
		getOrderID(payInfo);
	}

	//获取订单号（SDK本身不存在服务器端 ，为CP服务器端获取订单号）
	private void getOrderID(SDKPayInfoBean payInfo){
		// Hands payInfo to startPay unchanged.
		startPay(payInfo);	
	}
	
	//根据CP传入的支付信息调起平台支付
	private void startPay(SDKPayInfoBean payInfo){		
		
		Purchase buyCoins = new Purchase();
		// The price string is parsed as a double, so "6" becomes 6.0, and a non-numeric string
		// throws NumberFormatException.
		buyCoins.setCoins(Double.valueOf(payInfo.getProductPrice()));   //价格 
		buyCoins.setRoleid(payInfo.getRoleId());    //游戏服角色id
		buyCoins.setServerid(payInfo.getZoneId()); //游戏服id
		buyCoins.setDeveloperInfo(payInfo.getGameReceipts());
		buyCoins.setProductName(payInfo.getProductName());
		
		//平台的充值接口
		Platform.getInstance().purchase(SDKCentral.getActivity(),
			      buyCoins, 
			      new PurchaseCallback() {
			        @Override
			        public void onSuccess(String orderId,
			          Purchase purchase) {
			         // Success carries an empty payload, while failure and cancel append the
			         // platform's reason.
			         SDKCentral.makeCallBack(400, "");
			        }
			        @Override
			        public void onFail(String reason) {
			         SDKCentral.makeCallBack(401, "pay failed:"+reason); 
			        }	        
			        @Override
			        public void onCancel(String reason) {
			            SDKCentral.makeCallBack(402, "pay cancel:"+reason);
			        }
			  });
	}
}
