/*
 * Relays Android application and activity lifecycle callbacks to the GM class and logs each one
 * under a shared tag. onApplicationInit must run first. It builds the tag from the configured
 * channel name and keeps the Context that getResId reads. onDestroy clears that Context again.
 * getInstance hands out one shared instance.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gm88.gmcore.GM;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {


    /**
     * The nested holder class is initialized by the JVM on the first getInstance call, so the
     * instance is created lazily and only once.
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static ActivityAdapter instance = new ActivityAdapter();

        private AdapterHolder() {}
    }

    /**
     * Public and static so the other adapters can copy it. It stays empty until onApplicationInit
     * sets it; for example, channel name "abc" gives "channel.abc".
     */
    public static String tag = "";



    @Override
    public void onActivityResult(Activity context, int requestCode,
            int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
        GM.onActivityResult(requestCode,resultCode,data);
    }


    /**
     * Set in onApplicationInit and cleared in onDestroy. Static, so it is shared by every caller
     * of getResId.
     */
    private static Context context;

    /**
     * Looks up a resource id by name and type in the app's own package. It needs context to be
     * non-null, so it works only between onApplicationInit and onDestroy.
     */
    public static int getResId(String name, String path) {
        return context.getResources().getIdentifier(name, path, context.getPackageName());
    }

    @Override
    public void onApplicationInit(Context context) {
        ActivityAdapter.context = context;
        String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        tag = "channel." + channel;
        Log.d(tag, "onApplicationInit");

    }


    @Override
    public void onCreate(Activity context) {
        Log.i(tag, "onCreate");
    }

    @Override
    public void onDestroy(Activity context) {
        Log.i(tag, "onDestroy");
        ActivityAdapter.context = null;
        GM.onDestroy();

    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent");
        GM.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity context) {
        Log.i(tag, "onPause");
        GM.onPause();
    }

    @Override
    public void onRestart(Activity context) {
        Log.i(tag, "onRestart");
        GM.onRestart();
    }

    @Override
    public void onResume(Activity context) {
        Log.i(tag, "onResume");
        // The toolbar is shown only when GM.isLogin returns true, and this happens before
        // GM.onResume is called.
        if (GM.isLogin())
            GM.showToolBar();
        GM.onResume();
    }

    @Override
    public void onStart(Activity context) {
        Log.d(tag, "onStart");
        GM.onStart();
    }

    @Override
    public void onStop(Activity context) {
        Log.i(tag, "onStop");
        GM.onStop();
        // Hiding comes after GM.onStop and is unconditional, unlike the login-dependent show in
        // onResume.
        GM.hideToolBar();

    }

}
