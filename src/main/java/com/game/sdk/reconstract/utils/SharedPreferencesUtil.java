/*
 * Typed get and save wrappers over one private preferences file named by SP_NAME. Each call
 * fetches the file again through Platform's context, so Platform must have a context before any
 * read or write.
 */
package com.game.sdk.reconstract.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.sdk.Platform;

/**
 * SDK 的本地存储，使用 Platform 当前的 Activity 取 SharedPreferences
 */
public class SharedPreferencesUtil {
    private static final String SP_NAME = "gm_sdk_sp";

    private static SharedPreferences getSp() {
        return Platform.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read from this process
        // right away; the other savers behave the same.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        // Returns defValue when the key has never been saved.
        return getSp().getString(key, defValue);
    }
}
