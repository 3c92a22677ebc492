/*
 * Lazy singleton that reads the user protocol HTML from the user_protocol string resource on first
 * request and caches it. It depends on MainApplication.onCreate having already run.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.R;

/**
 *  应用配置,用户协议(html)来自字符串资源 user_protocol
 */
public class Config {

	private static Config instance = null;
	private String userProtocol = null;

	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	private Config() {

	}

	public String getUserProtocol() {
		if (userProtocol == null) {
			// Needs MainApplication.getInstance to be set; before the application's onCreate it is
			// null and this call throws.
			userProtocol = MainApplication.getInstance().getString(R.string.user_protocol);
		}
		return userProtocol;
	}
}
