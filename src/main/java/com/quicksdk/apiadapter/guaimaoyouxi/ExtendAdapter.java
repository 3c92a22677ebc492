/*
 * Extension adapter that supports no extension codes. isFunctionSupported returns false for every
 * code, and callFunction returns an empty string, each after only logging the call.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copied from ActivityAdapter.tag when the singleton is built. It holds the channel tag only
     * if getInstance is first called after onApplicationInit.
     */
    private String tag = ActivityAdapter.tag;

    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();

        private AdapterHolder() {}
    }


    /**
     * 执行扩展功能
     *
     * @param act  UI Activity
     * @param code 扩展功能码
     */
    @Override
    public String callFunction(Activity act, int code) {
        Log.d(tag, "callFunction");
        return "";
    }

    /**
     * 是否支持扩展功能
     *
     * @param code 扩展功能码
     */
    @Override
    public boolean isFunctionSupported(int code) {
        Log.d(tag, "isSupportedFunc");
        return false;
    }

}
