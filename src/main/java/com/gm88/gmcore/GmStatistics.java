/*
 * Records a named SDK event by building a signed parameter map and invoking GmAnalytics.onEvent,
 * which is looked up by name through reflection at run time. All of this runs only when the local
 * flag is true.
 */
package com.gm88.gmcore;

import android.content.Context;

import com.gm88.gmutils.SDKLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * gm统计 统计sdk一些关键事件
 */
public class GmStatistics {
    private static final String TAG = GmStatistics.class.getName();

    public static void onEvent(Context context, String eventId) {
    	boolean flagUseGmAnalytics = false;
        if (flagUseGmAnalytics) {
            SDKLog.d(TAG, "start event...,Event:" + eventId);
            // Passing null relies on the singleton having been created earlier with a real
            // Context.
            SDKConfigManager configManager = SDKConfigManager.getInstance(null);
            if (configManager == null) {
                SDKLog.w(TAG, "SDkConfigManager is null...,OnEvent failed,Event:" + eventId);
            } else {
                String moduleName = "com.gm88.gmanalytics.GmAnalytics";
                try {
                    Class<?> module = Class.forName(moduleName);
                    Method method = module.getDeclaredMethod("onEvent", Context.class, String.class, Map.class);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("deviceid", GM.getDeviceID());
                    map.put("gss_appid", GM.getAppId());
                    map.put("userid", GM.getUserId());
                    map.put("sessionid", GM.getSesssionId());
                    // platformid is the last three characters of the app id, taken only when the
                    // id is longer than three; for example, 10001234 gives 234.
                    if (GM.getAppId().length() > 3) {
                        String platFormid = GM.getAppId().substring(GM.getAppId().length() - 3, GM.getAppId().length());
                        map.put("platformid", platFormid);
                    }
                    map.put("spot", eventId);
                    map.put("ts", "" + System.currentTimeMillis() / 1000);
                    // The signature covers every field put above, so a new field must be added
                    // before this line.
                    map.put("sign", SDKUtil.sign(map, configManager.getAppKey()));
                    // onEvent is static, so reflection ignores the Class object passed as
                    // receiver.
                    method.invoke(module, context, configManager.getSpotUrl(), map);
                } catch (Exception e) {
                    SDKLog.e(TAG, "[onEvent] init modle error，" + "model name:" + moduleName, e);
                }
            }
        }
    }
}
