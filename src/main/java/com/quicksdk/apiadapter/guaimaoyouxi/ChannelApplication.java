/*
 * Application subclass that passes the base Context to GM.attachBaseContext, then calls
 * GM.initApplication with itself, each after the matching superclass call.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Application;
import android.content.Context;

import com.gm88.gmcore.GM;

public class ChannelApplication extends Application{
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
        GM.attachBaseContext(newBase);
    }
	@Override
	public void onCreate() {
		super.onCreate();
		GM.initApplication(this);
	}
}
