/*
 * Declares the calls an SDK implementation must answer: application and activity setup, payment
 * and role submission (each from a map or a string), a listener for SDK events, forwarding of
 * activity lifecycle and result callbacks, and getters for user, app, key and channel identifiers.
 */
package com.gm88.gmcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gm88.gmcore.GmListener;

import java.util.Map;

public interface ISDKCentral {

	/**第一时间初始化*/
    void initApplication(Context context);

    /**
     * Both this and initApplication take only a Context, and the interface itself fixes no order
     * between them.
     */
    void initApp(Context context);
    
    void attachBaseContext(Context context);
    
    /**初始化SDK*/
    void init(Activity context);

    /**开始支付*/
    public void pay(Map<String, String> param);

    /**开始支付*/
    public void pay(String param);

    /**提交角色信息*/
    void submitRoleInfo(Map<String, String> param);

    /**提交角色*/
    void submitRoleInfo(String param);

	/**设置SDK必需的activity*/
	void setActivity(Activity activity);

	/**设置sdk事件监听器*/
	void setListener(GmListener listener);

	/**activity lifecycle**/
    public void onResume();

    public void onRestart();

    public void onStart();

    public void onStop();

    public void onPause();

    public void onDestroy();
    
    public void onAttachedToWindow();
    
    /**
     * Parameters match Activity.onActivityResult, so the host activity can pass its own values
     * straight through.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void quit();

    public void onNewIntent(Intent newIntent);

    public void onBackPressed();

    public String getUserId();

    public String getAppId();

    public String getAppKey();
    
    public String getChannelId();
    
}
