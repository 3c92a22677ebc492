/*
 * Gives a device identifier and the external storage root path. getDeviceId prefers the system
 * ANDROID_ID. When that is empty it falls back to a random ID kept in private preferences, so the
 * ID stays the same across launches.
 */
package com.gm88.gmutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfo {
	private static final String PREFS_NAME = "gm_device_info";
	private static final String KEY_DEVICE_ID = "device_id";

	/**
	 * 设备ID：ANDROID_ID；取不到时用一次生成并保存下来的UUID
	 */
	public static String getDeviceId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!UCommUtil.isStrEmpty(androidId)) {
			return androidId;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_DEVICE_ID, "");
		if (id.length() == 0) {
			// Creates a 32-character hex string by removing the UUID's hyphens. It is saved only
			// when none is stored yet, and apply writes it in the background.
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_DEVICE_ID, id).apply();
		}
		return id;
	}

	/**外部存储根目录*/
	public static String getSdPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
