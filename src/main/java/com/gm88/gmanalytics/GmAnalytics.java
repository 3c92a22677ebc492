/*
 * Sends one analytics event as an asynchronous POST of the given map, after logging each key and
 * value. It then reads the JSON reply: a status of 0 is logged as success, and any other status is
 * logged as a warning with the reply's error text.
 */
package com.gm88.gmanalytics;

import android.content.Context;

import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.http.HttpInvoker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gm统计分析
 */
public class GmAnalytics {

	
	private static final String TAG = GmAnalytics.class.getName();
	
    public static void onEvent(Context context, String url, final Map<String, String> info) {
    	testMapInfo(info);
    	
    	HttpInvoker httpInvoker = new HttpInvoker();
    	
    	httpInvoker.postAsync(url, info, new HttpInvoker.OnResponsetListener() {
    		
			@Override
			public void OnResponse(String result) {
				SDKLog.d(TAG, "onEvent,Event:"+info.get("spot")+"  result:"+result);
				// A reply that is not JSON, has no status, or fails without an error field raises
				// JSONException, which is only printed.
				try {
					JSONObject jsonObject = new JSONObject(result);
					int status = jsonObject.getInt("status");
					if(status==0){
						SDKLog.d(TAG, "onEvent succ...,Event:"+info.get("spot"));
					}else{
						SDKLog.w(TAG, "onEvent failed...,Event:"+info.get("spot")+"  error:"+jsonObject.getString("error"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void testMapInfo(Map<String, String> map){
    	
    	if(map==null||map.size()<=0){
    		SDKLog.d(TAG, "[testMapInfo] map is null or empty ...");
    	}else{
    		for (String key : map.keySet()) {
            	SDKLog.d(TAG, "key_:"+key+"    value__:"+map.get(key));
    		}
    	}
    }
}
