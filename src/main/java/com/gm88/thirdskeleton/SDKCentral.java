/*
 * Serves as the game-facing entry point. A lazily created singleton stores the listener and the
 * Activity, and forwards each call to SDKInit, SDKPay, SDKUser, the configuration manager or the
 * platform. The game must call setListener before init, because init returns early without a
 * listener. init then stores the Activity, which SDKInit, SDKPay and SDKUser all read back through
 * getActivity. Results travel back only through makeCallBack, which wraps a numeric code and a
 * payload in a Message for the listener.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmcore.SDKUtil;
import com.gm88.gmcore.core.ISDKCentral;
import com.gm88.gmutils.SDKLog;

import java.util.Map;

/**
 * SDK中心<br/>
 * 此类为SDK调用入口<br/>
 * 游戏CP调用SDK是，将直接调用此类中的函数接口<br/>
 * 由此类来调用其他SDK的函数分发到各个模块，实现模块之间的解耦合<br/>
 */
public class SDKCentral implements ISDKCentral{
	private static final String TAG = SDKCentral.class.toString();
	private Activity mActivity;
	private GmListener mListener;
	private static SDKCentral mInstance;
	private SDKCentral(){}
	/**
	 * Created on the first call and shared from then on; every static helper here, including
	 * getActivity and makeCallBack, goes through this one object.
	 */
	public static SDKCentral getInstance(){
		if(mInstance == null){
			mInstance = new SDKCentral();
		}
		return mInstance;
	}
	
	/**
	 * Returns null until setActivity or init has stored an Activity, so callers that dereference
	 * it need one of those to run first.
	 */
	public static Activity getActivity(){
		return getInstance().mActivity;
	}
	
	/**
	 * 新增设置回调接口<br/>
	 * 游戏设置后，SDK将通过此回调接口返回游戏SDK调用结果<br/>
	 * @param listener 游戏CP需实现此接口
	 */
	@Override
	public void setListener(GmListener listener) {
		// A null listener is logged and ignored, and any earlier listener stays in place.
		if(listener == null){
			SDKLog.d(TAG, "回调不能为空，请设置listener");
			return;
		}
		this.mListener = listener;
	}
	
	@Override
	public void setActivity(Activity activity) {
		// A null Activity is ignored, so the previously stored one stays in use.
		if(activity == null){
			SDKLog.d(TAG, "[setActivity]  activity is null");
			return;
		}
		this.mActivity = activity;
	}

	protected GmListener getListener(){
		return this.mListener;
	}
	
	/**
	 * 作用：SDK初始化，必须在游戏加载APPlication回调中执行！<br/>
	 *        如不确定是否执行到该方法，可在游戏的home activity的onCreate方法里执行
	 * 注意：此方法只需要执行一次
	 * @param context 必填
	 */
	@Override
	public  void initApplication(Context context) {
		SDKLog.d(TAG, "start to init MiliSdk. versionName："+SDKConfigManager.getInstance(context).getMiliSdkVersionName());
		SDKLog.d(TAG,"init Application ... ");
		// Hands off to SDKInit, which forwards the context to GMSDK.initApp.
		SDKInit.initApplication(context);
	}

	@Override
	public void initApp(Context context) {
		SDKInit.initApp(context);
	}

	@Override
	public void attachBaseContext(Context context) {
		SDKInit.attachBaseContext(context);
	}

	//此接口仅在Appliction中调用
	public void initGM(Context context){
	}
	/**
	 * 初始化基本方法，未初始化MiliSDK前将不能调用其他接口<br/>
	 * 此方法只需要执行一次<br/>
	 * 此方法不能放在从Application继承的类中
	 * @param  activity Activity必填，用以传递Activity上下文给底层SDK
	 */
	@Override
	public void init(Activity activity) {
		//如果未设置回调接口，退出初始化
		if(!hasSetListener()){
			return;
		}
		SDKLog.d(TAG, "start to init MiliSdk. versionName："+SDKConfigManager.getInstance(activity).getMiliSdkVersionName());
		SDKLog.d(TAG,"init ... ");
		// Must be stored before SDKInit.init runs, because that method reads the Activity back
		// through getActivity and aborts when it is null.
		this.mActivity = activity;
		SDKInit.init();
	}
	
	private boolean hasSetListener(){
		if(mListener == null){
			SDKLog.w(TAG, "did not set the listener. init failed");
			return false;
		}
		return true;
	}
	
	
	/**
	 * 此方法传递的参数为Map<br/>
	 * 支付方法，必须在初始化成功回调函数返回后进行调用<br/>
	 * 用户必须首先调用登陆接口成功后，才能调用支付接口<br/>
	 * @param extra 必填
	 */
	@Override
	public void pay(Map<String, String> extra) {
		SDKLog.d(TAG,"pay with map params...");
		// Both pay overloads convert the game's parameters into an SDKPayInfoBean and leave the
		// login check to SDKPay, which shows a toast and returns when no user is logged in.
		SDKPay.getInstance().pay(SDKUtil.buildSDKPayInfoBean(extra));
	}

	/**
	 * 此方法传递的参数为JSON格式的字符串<br/>
	 * 支付方法，必须在初始化成功回调函数返回后进行调用<br/>
	 * 用户必须首先调用登陆接口成功后，才能调用支付接口<br/>
	 * @param extra 必填
	 */
	@Override
	public void pay(String extra) {
		SDKLog.d(TAG,"pay with json params...");
		SDKPay.getInstance().pay(SDKUtil.buildSDKPayInfoBean(extra));
	}

	@Override
	public void onStart() {
		SDKLog.d(TAG, "onStart");
	}

	@Override
	public void onResume() {
		SDKLog.d(TAG, "onResume");
		// Resumes the platform's floating view on the stored Activity.
		Platform.getInstance().floatResume(getActivity());
	
	}

	@Override
	public void onRestart() {
		SDKLog.d(TAG, "onRestart");
	}

	@Override
	public void onAttachedToWindow() {
		SDKLog.d(TAG, "onAttachedToWindow");
	}

	@Override
	public void onPause() {
		SDKLog.d(TAG, "onPause");
	}

	@Override
	public void onStop() {
		SDKLog.d(TAG, "onStop");
	}

	@Override
	public void onDestroy() {
		SDKLog.d(TAG, "onDestroy");
		// Destroying the game Activity also makes the platform exit the app.
		Platform.getInstance().exitApp();
	}

	@Override
	public void onNewIntent(Intent intent) {
		SDKLog.d(TAG, "onNewIntent");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKLog.d(TAG, "onActivityResult");
	}

	@Override
	public void onBackPressed() {
		SDKLog.d(TAG, "onBackPressed");
		// Back presses do not fall through to default handling here; each one opens the quit
		// dialog.
		quitDialog();
	}
	
	//显示退出对话框
	public void quitDialog() {
		// Posted to the UI thread so the dialog can be requested from any thread; mActivity must
		// already be set.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				GM.showQuitDialg();
				
			}
		});		
	}

	@Override
	public void quit() {
		// Reports code 500 with payload "game_exit" to the listener; nothing else is torn down
		// here.
		makeCallBack(500, "game_exit");
	}
	
	/**
	 * 从配置中读取AppId
	 * @return 查找到的AppId
	 */
	@Override
	public String getAppId(){
		// The value is read from configuration through the stored Activity; getAppKey and
		// getChannelId work the same way.
		return SDKConfigManager.getInstance(getActivity()).getAppId();
	}
	
	/**
	 * 从配置中读取AppKey
	 * @return 查找到的AppKey
	 */
	@Override
	public String getAppKey(){
		return SDKConfigManager.getInstance(getActivity()).getAppKey();
	}
	
	/**
	 * 从配置中读取ChannelId
	 * @return 当前渠道ID
	 */
	@Override
	public String getChannelId(){
		return SDKConfigManager.getInstance(getActivity()).getChannelId();
	}
	
	@Override
	public String getUserId() {
		SDKUserInfo user = null;
		// Uses SDKUser's own login flag, which is set only by loginVerify, so an empty string
		// comes back both before login and after logout.
		if(!SDKUser.getInstance().isLogin()){
			SDKLog.w(TAG, "user is not on login success status");
			return "";
		}
		user = SDKUser.getInstance().getUserInfo();
		if(user == null){
			SDKLog.w(TAG, "userInfo is null");
			return "";
		}
		// Returns the account field of the stored user info.
		return user.getAccount();
	}

	/*当角色信息于服务器通信成功以后调用，用于SDK和游戏的数据统计*/
	@Override
	public void submitRoleInfo(Map<String, String> roleInfo) {	

		//如果是创建角色 请一定要传入正确的dataType值，默认1为更新 2为创建
		String dataType = roleInfo.get("dataType");
		// Reads the keys dataType, roleLevel, roleName and zoneName from roleInfo; a missing key
		// yields null and is passed on as null, except roleName, which may be replaced below.
		String game_level = roleInfo.get("roleLevel");
		String role_name = roleInfo.get("roleName");
		ULogUtil.d(TAG,"dataType -->"+dataType+"/t  game_level-->"+game_level+"/t role_name-->"+role_name);
		// Falls back to the stored nickname, when user info has been set.
		if((role_name == null || role_name.isEmpty() || role_name.equals("")) && SDKUser.getInstance().getUserInfo() != null){	
			role_name = SDKUser.getInstance().getUserInfo().getUserName();
			
		}
		String server_id =roleInfo.get("zoneName");
		// Only the value "2" creates a role before the update; a missing dataType is an update.
		if("2".equals(dataType)){
			Platform.getInstance().creatRole();
		}
		 
		// Runs on every submission. With dataType "2" the platform first gets creatRole and then
		// this update, so {dataType:"2", roleLevel:"1", roleName:"A", zoneName:"s1"} produces both
		// calls.
		Platform.getInstance().updateRole(game_level, role_name, server_id);
	}
	
	@Override
	public void submitRoleInfo(String roleInfo) {
		
	}


	/**
	 * 通过游戏设置的回调接口返回结果
	 * @param msgCode
	 * @param msgObj
	 */
	protected static void makeCallBack(int msgCode,Object msgObj){
		// Without a listener the result is logged and dropped, so callbacks fired before
		// setListener are lost.
		if(getInstance().getListener() == null){
			SDKLog.w(TAG, "game did not set the listener...");
		}else{
			Message msg = new Message();
			msg.what = msgCode;
			msg.obj = msgObj;
			// Delivered synchronously on whichever thread called makeCallBack; for example, quit
			// yields what = 500 and obj = "game_exit".
			getInstance().getListener().onCallBack(msg);
		}
	}
	
	
}
