/*
 * Static helpers for string emptiness, the app's version from PackageManager, random alphanumeric
 * strings, MD5 hex digests, resource lookup by name and an orientation check. Failures are logged
 * and turned into defaults ("" or 0) instead of being thrown.
 */
package com.gm88.gmutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 通用工具
 */
public class UCommUtil {
	private static final String TAG = UCommUtil.class.getName();
	/**
	 * 62 characters (26 lower-case, 26 upper-case, 10 digits), each equally likely per position.
	 */
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/**
	 * One SecureRandom shared by all calls.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**null 或 "" 为空*/
	public static boolean isStrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**应用的versionName，取不到时为 ""*/
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A missing package or a null versionName both give "".
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**应用的versionCode，取不到时为 0*/
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 ask for the basic package info only, which is enough for the version fields.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			SDKLog.e(TAG, "package info not found", e);
			return null;
		}
	}

	/**len 位随机字符串（字母与数字）*/
	public static String getRandomStr(int len) {
		// len 0 gives ""; a negative len throws when the builder is created.
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	/**32位小写十六进制MD5*/
	public static String md5(String str) {
		try {
			// Hashes the UTF-8 bytes so non-ASCII text gives the same digest on every device; a
			// null str throws.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0 to 255, so -1 prints "ff", and
				// %02x pads, e.g. 10 prints "0a"; 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			SDKLog.e(TAG, "md5 error", e);
			return "";
		}
	}

	/**按名称查找应用包内的资源id，找不到时为 0*/
	public static int readResources(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists in the app
		// package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**是否横屏*/
	public static boolean getIsLandScape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
