/*
 * Initializes the platform SDK and bridges its events to the game. init sets the platform debug
 * flag from the "appMode" configuration value. On the UI thread it then initializes the platform
 * with the configured AppId, turns on automatic login and registers login, logout and purchase
 * callbacks. Those callbacks update SDKUser's state and forward codes through
 * SDKCentral.makeCallBack: 200 to 202 for login, 300 and 301 for logout, 400 to 402 for payment.
 * The Application-stage hooks pass the context to GMSDK.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.GMSDK;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.LoginCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmutils.SDKLog;

import java.lang.reflect.Method;
import java.util.List;

/**
 * SDK初始化类<br/>
 * 该类不对外 <br/>
 * 函数由库内部调用，进行初始化操作<br/>
 */
public class SDKInit {
	private static final String TAG = SDKInit.class.toString();
	
	protected static void init(){
		
		SDKLog.d(TAG, "start init    LioN");
		final Activity activity = SDKCentral.getActivity();
		if(activity == null){
			SDKLog.e(TAG,"init failed, context is null !!!");
			return;
		}
		// Sets the debug flag before initPlatform runs inside the posted Runnable.
		getDebug(activity);//gss接口调用时线上接口测试模式
		SDKLog.d(TAG, "debug   "+Config.isDebug());
		activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {			
				Platform.getInstance().initPlatform(activity, SDKConfigManager.getInstance(activity).getAppId());    //gss     初始化接口名称
				Platform.getInstance().setShouldShowLoginViewAuto(true); //游戏自动登陆，或者显示登陆界面；true自动登陆
				Platform.getInstance().setCallbacks(new LoginCallback() {				
					@Override
					public void loginSuccess(User user) {
						SDKLog.d(TAG,"login succ...");
						// Reuses any stored user info object and overwrites its name, token,
						// session id and uid with the platform user's values.
						SDKUserInfo userInfo = SDKUser.getInstance().getUserInfo();
						if(userInfo == null){
							userInfo = new SDKUserInfo();
						}
						userInfo.setUserName(user.getNickName());     //gss  登陆成功回调
						userInfo.setAccessToken(user.getToken());
						userInfo.setSeesionId(user.getSid());
						userInfo.setUid(user.getUid());
						// Stored before loginVerify, which reads these fields to build the JSON
						// sent with code 200.
						SDKUser.getInstance().setUserInfo(userInfo);
						SDKUser.getInstance().loginVerify();
					}		
					@Override
					public void loginFail(String reason) {
						SDKLog.d(TAG,"login failed...:"+reason);
						SDKCentral.makeCallBack(201, "登陆验证失败:"+reason);
					}	
		
					@Override
					public void loginCancel(String reason) {
						SDKLog.d(TAG,"loginCancel...:"+reason);
						SDKCentral.makeCallBack(202, "登陆验证取消:"+reason);
					}
				},
				new LogoutCallback() {
		
					@Override
					public void onLogoutSuccess() {
						// Cleared before code 300 is sent, so a game that calls isLogin or
						// getUserId inside its callback already sees the logged-out state.
						SDKUser.getInstance().clearUserInfo();
						SDKCentral.makeCallBack(300, "User logout Succ...");
					}
		
					@Override
					public void onLogoutFail() {
						SDKCentral.makeCallBack(301, "User logout Failed...");
					}
				},
				new PurchaseCallback() {				
					@Override
					public void onSuccess(String orderId, Purchase purchase) {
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
					});  //登陆、登出、支付结果转发给游戏
					SDKLog.d(TAG, "初始化完成");
			}
		});
		// Sent right after the Runnable is posted. When init is called off the UI thread, the game
		// can receive code 100 before initPlatform has run; on the UI thread, runOnUiThread runs
		// the block first.
		SDKCentral.makeCallBack(100, "INIT_SUCCESS");	
	}
	
	//gss线上接口调试模式
	public static void getDebug(Context context) {	//appMode不是release时为测试环境
			SDKLog.e(TAG, "start  getDebug");			
			String appMode = SDKConfigManager.getInstance(context).getValue("gameinfo", "appMode");       //gss在debug模式下 appMode ：debug  在release模式下 appMode：release
			// Only "release" turns debug off; any other value, such as "debug", turns it on.
			if (appMode.equals("release")){
				Config.setIsDebug(false);
			}else {
				Config.setIsDebug(true);
			}
	}
	
	
	protected static void initApplication(Context context) {
		//正式接口
		GMSDK.initApp(context);
	}
	
	protected static void initApp(Context context) {
		
	}
		
	protected static void attachBaseContext(Context base){
		GMSDK.attachBaseContext(base);

	}
	
	
	@SuppressWarnings({ "rawtypes", "unused" })
	private static void initMiliModels(Context context){
		// Each entry is a class name whose declared init(Context) is called by reflection; a
		// lookup or call that throws is logged, and the loop continues with the next name.
		List<String> clzNames = SDKConfigManager.getInstance(context).readMiliModels();
		if(clzNames != null){
			for(String name : clzNames){
				try {
					Class clz = Class.forName(name);
					Method init = clz.getDeclaredMethod("init", Context.class);
					init.invoke(clz, context);
				} catch (Exception e) {
					SDKLog.e(TAG,"init modle error， model name:"+name,e);
				} 
			}
		}
	}
}
