/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk.utility;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's QuickSDK settings, read once from the properties file quicksdk_config.properties at the
 * root of the class path (src/main/resources). A key the file lacks gives null.
 */
public class AppConfig {
	private static final String TAG = "QuickSDK.AppConfig";
	private static final String CONFIG_FILE = "quicksdk_config.properties";
	private static AppConfig instance;

	private final Properties values = new Properties();

	private AppConfig() {
		InputStream in = AppConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		if (in == null) {
			Log.w(TAG, CONFIG_FILE + " not found on the class path");
			return;
		}
		try {
			values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			in.close();
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + CONFIG_FILE, e);
		}
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public String getConfigValue(String key) {
		return values.getProperty(key);
	}

	public String getChannelType() {
		return getConfigValue("quicksdk_channel_type");
	}

	public String getProductCode() {
		return getConfigValue("quicksdk_product_code");
	}
}
