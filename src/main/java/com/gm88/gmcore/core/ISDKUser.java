package com.gm88.gmcore.core;

import com.gm88.gmcore.SDKUserInfo;

public interface ISDKUser {

	/**登录*/
	void login();

	/**登出*/
	void logout();

	/**切换账号*/
	void loginSwitch();

	/**
	 * Whether a user is logged in now.
	 */
	boolean isLogin();

	/**用户中心*/
	void showUserCenter();

	SDKUserInfo getUserInfo();

	void setUserInfo(SDKUserInfo user);

	/**创建角色*/
	void creatRole();

	/**新手引导结束*/
	void overBeginnerGuide();

	/**实名验证*/
	void registRealName();

	/**防沉迷*/
	void antiAddiction();

	/**悬浮球*/
	void showToolBar();

	/**
	 * Hides the float ball shown by showToolBar.
	 */
	void hideToolBar();

	/**登录校验成功后通知游戏*/
	void loginVerify();
}
