/*
 * Holds the logged-in user and a verified-login flag for the other classes, and forwards user
 * actions to the platform. Platform calls are posted to the UI thread of SDKCentral's Activity, so
 * that Activity must be set first. Only loginVerify sets the login flag; SDKInit's loginSuccess
 * callback calls it after storing the user info. clearUserInfo clears the flag on logout.
 * loginVerify also sends the user data to the game as code 200.
 */
package com.gm88.thirdskeleton;

import android.content.Intent;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.constants.BundleConstants;
import com.game.sdk.reconstract.ui.UserActivity;
import com.game.sdk.reconstract.widget.popupfloat.floatwindow.FloatWindow;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmcore.core.ISDKUser;
import com.gm88.gmutils.SDKLog;

import org.json.JSONObject;

/**
 * 用户模块的调用<br/>
 * 包括用户登陆，登出，以及用户中心和游戏内客服的调用<br/>
 * 注意，该类是单例类，只有唯一一个对象，可以通过调用getInstance方法获取该实例对象<br/>
 */

public class SDKUser implements ISDKUser{
	private static final String TAG = SDKUser.class.toString();
	private SDKUserInfo mUserInfo = null;
	private static SDKUser mInstance;
	private boolean mIsLogin = false;//登陆校验成功
	private SDKUser(){}
	public static SDKUser getInstance(){
		if(mInstance == null){
			mInstance = new SDKUser();
		}
		return mInstance;
	}

	/**
	 * SDK登陆接口<br/>
	 * 调用此方法后，SDK将打开登陆界面<br/>
	 * 一旦登陆成功，SDK将调用游戏SDK登陆成功的<br/>
	 */
	@Override
	public void login() {
		SDKLog.d(TAG, "start login...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Checks the platform's own session, not mIsLogin; when the platform is already
				// logged in, nothing is opened and no callback is sent.
				if(Platform.getInstance().isLogin()){
					SDKLog.d(TAG,"islogin...");
				}else{
					Platform.getInstance().login();
				}		
			}
		});
	}

	/**
	 * 登出方法，一旦登出成功，SDK不保存用户登陆信息<br/>
	 * 各个模块SDK将进入无用户无登陆的逻辑<br/>
	 */
	@Override
	public void logout() {
		SDKLog.d(TAG,"logout...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {				
			@Override
			public void run() {				
				// Logout is requested only when the platform holds a session; the outcome arrives
				// through SDKInit's LogoutCallback as code 300 or 301.
				if (Platform.getInstance().isLogin()) {
					Platform.getInstance().logout();
				}
			}
		});
	}

	@Override
	public void loginSwitch() {
		SDKLog.d(TAG,"loginSwitch...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {				
			@Override
			public void run() {				
				// As with logout, switching does nothing when the platform has no session.
				if (Platform.getInstance().isLogin()) {
					Platform.getInstance().loginSwitch();
				}
			}
		});
	}

	@Override
	public boolean isLogin() {
		// Set by loginVerify and cleared by clearUserInfo, which the platform's logout callback calls.
		return mIsLogin;
	}

	@Override
	public void showUserCenter() {
		SDKLog.d(TAG,"showUserCenter... ");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {				
			@Override
			public void run() {				
				Intent intent = new Intent(SDKCentral.getActivity(), UserActivity.class);
				// The extra tells UserActivity which view to open, here the user center.
				intent.putExtra(BundleConstants.DATA_FOR_USER_ACTIVITY_VIEW_TYPE, UserActivity.VIEW_TYPE_USER_CENTER);
				SDKCentral.getActivity().startActivity(intent);
			}
		});
	}
	
	@Override
	public SDKUserInfo getUserInfo(){
		return mUserInfo;
	}
	@Override
	public void creatRole(){
		SDKLog.d(TAG,"creatRole...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {
						
			@Override
			public void run() {
				Platform.getInstance().creatRole(); 
			}
		});
	}
	@Override
	public void overBeginnerGuide(){
		SDKLog.d(TAG,"overBeginnerGruid...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Platform.getInstance().overBeginnerGuide();
				
			}
		});
	}
	@Override
	public void setUserInfo(SDKUserInfo user) {
		this.mUserInfo = user;
	}

	@Override
	public void registRealName() {
		SDKLog.d(TAG,"registRealName...");
		
	}
	@Override
	public void antiAddiction() {
		SDKLog.d(TAG,"antiAddiction...");
	
	}
	@Override
	public void showToolBar() {
		SDKLog.d(TAG,"showToolBar...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {		
			@Override
			public void run() {
			    // Shows the platform float view on the stored Activity; hideToolBar hides it again
			    // through FloatWindow.
			    Platform.getInstance().startFloatView(SDKCentral.getActivity());
			}
		});
		
	}
	@Override
	public void hideToolBar() {
		SDKLog.d(TAG,"hideToolBar...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				FloatWindow.getInstance(SDKCentral.getActivity()).hide();
			}
		});

	}
	
	
	/*登陆验证之后，传递给游戏层参数gamemsg.sdk 登陆成功之后调用*/
	@Override
	public void loginVerify(){
		SDKLog.d(TAG,"start to loginVerify...");
		// Set before the JSON is built, so the flag is true even if building the data fails.
		mIsLogin = true;//登陆验证成功，将登陆状态修改为true
		//传递到cp的登陆数据采用json格式，里面包含用户的基础信息
		JSONObject userData = new JSONObject();
		try {		
			// Status is the string "true", not a JSON boolean.
			userData.put("status", "true");
			// A null mUserInfo throws here; the catch logs it, and the callback still sends
			// whatever was added so far, such as {"status":"true"}.
			userData.put("uid", this.mUserInfo.getUid());		
			userData.put("nickname", this.mUserInfo.getUserName());	
			userData.put("sid",this.mUserInfo.getSeesionId());
			userData.put("token",this.mUserInfo.getAccessToken());
		
		} catch (Exception e) {
			SDKLog.w(TAG,"build login callback result error, ",e);
		}
		SDKLog.w(TAG,"login callback data built");
		SDKCentral.makeCallBack(200, userData.toString());
	}
	
	/**
	 * 删除登录保存记录
	 */
	void clearUserInfo(){
		// Package-private; in this package, SDKInit's logout success callback is the caller.
		this.mUserInfo = null;
		this.mIsLogin = false;
	}
	

}
