/*
 * Application subclass that exposes itself through a static getter and runs the channel adapter's
 * application-level init at startup. getWritablePath returns the app's internal files directory.
 */
package com.zalvidor.shentu;

import com.quicksdk.apiadapter.guaimaoyouxi.AdapterFactory;
import com.quicksdk.apiadapter.guaimaoyouxi.ChannelApplication;

public class MainApplication extends ChannelApplication {

	private static MainApplication instance = null;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only after super.onCreate, so getInstance returns null to anything that runs
		// earlier.
		instance = this;
		// 渠道初始化(QuickSDK框架在Application中做的事)
		new AdapterFactory().adtActivity().onApplicationInit(this);
	}

	// 可写目录,下载的文件和资源都放在这里
	public String getWritablePath() {
		return getFilesDir().getAbsolutePath();
	}
}
