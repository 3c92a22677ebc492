package com.gm88.gmcore;

import android.content.Context;
import android.util.Base64;

import com.gm88.gmcore.core.ISDKCentral;
import com.gm88.gmcore.core.ISDKPay;
import com.gm88.gmcore.core.ISDKUser;
import com.gm88.gmutils.DeviceInfo;
import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.UCommUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * sdk necessary help
 *
 */
public class SDKUtil {
    /**
     * Each module below is loaded once by reflection and cached in these static fields. The lazy
     * checks are not synchronized.
     */
    private static final String TAG = SDKUtil.class.getName();
    private static ISDKCentral mISDKCentral;
    private static ISDKUser mISDKUser;
    private static ISDKPay mISDKPay;

    /**
     * build sdk charge info bean from json
     * @param payInfo 1.json string<br/>
     *                     2.can not be null<br/>
     * @return SDKPayInfoBean
     */
    public static SDKPayInfoBean buildSDKPayInfoBean(String payInfo){
        // If parsing fails, the bean is still returned. Fields set before the failure keep their
        // values and the rest keep their defaults.
        SDKPayInfoBean payInfoBean = new SDKPayInfoBean();
        try{
        	JSONObject data = new JSONObject(payInfo);
	        // getString throws when a key is missing, which aborts the rest of the chain. Only
	        // "ext" is optional here. "gameReceipts" is set last, so any earlier missing key
	        // leaves it empty.
	        payInfoBean.setProductId(data.getString("productId"))
	        .setProductName(data.getString("productName"))
	        .setProductPrice(data.getString("productPrice"))
	        .setProductCount(data.getString("productCount"))
	        .setProductDes(data.getString("productDesc"))
	        .setCoinName(data.getString("coinName"))
	        .setCoinRate(data.getString("coinRate"))				        
	        .setRoleId(data.getString("roleId"))
	        .setRoleName(data.getString("roleName"))
	        .setRoleGrade(data.getString("roleGrade"))
	        .setRoleBalance(data.getString("roleBalance"))
	        .setVipLevel(data.getString("vipLevel"))
	        .setPartyName(data.getString("partyName"))
	        .setZoneId(data.getString("zoneId"))
	        .setZoneName(data.getString("zoneName"))
	        .setEXT(data.has("ext")?data.getString("ext"):"")
        	.setGameReceipts(data.getString("gameReceipts"));
        }catch (Exception e) {
            SDKLog.e(TAG,"pay prepare error!!!",e);
        }

        return payInfoBean;
    }
    /**
     * build sdk charge info bean from map
     * @param payInfo 1.map of pay fields<br/>
     *                     2.can not be null<br/>
     * @return SDKPayInfoBean
     */
    public static SDKPayInfoBean buildSDKPayInfoBean(Map<String,String> payInfo){
        // Missing keys give null from Map.get, and null is stored in the field, including for
        // "ext". A null payInfo throws NullPointerException here, since this overload has no
        // catch.
        SDKPayInfoBean payInfoBean = new SDKPayInfoBean();
        payInfoBean.setProductId(payInfo.get("productId"))
	        .setProductName(payInfo.get("productName"))
	        .setProductPrice(payInfo.get("productPrice"))
	        .setProductCount(payInfo.get("productCount"))
	        .setProductDes(payInfo.get("productDesc"))
	        .setCoinName(payInfo.get("coinName"))
	        .setCoinRate(payInfo.get("coinRate"))				        
	        .setRoleId(payInfo.get("roleId"))
	        .setRoleName(payInfo.get("roleName"))
	        .setRoleGrade(payInfo.get("roleGrade"))
	        .setRoleBalance(payInfo.get("roleBalance"))
	        .setVipLevel(payInfo.get("vipLevel"))
	        .setPartyName(payInfo.get("partyName"))
	        .setZoneId(payInfo.get("zoneId"))
	        .setZoneName(payInfo.get("zoneName"))
	        .setEXT(payInfo.get("ext"))
        	.setGameReceipts(payInfo.get("gameReceipts"));
        return payInfoBean;
    }
    /**
     * build charge params for server
     * @param payInfo SDKPayInfo object
     * @param appkey key used for signing
     * @return Map<String,String>
     */
    public static Map<String,String> buildOrderParams(SDKPayInfoBean payInfo,String appkey){
    	// sign() adds "nonce" to this same map, so the returned map carries nonce as well as sign.
    	// All other entries must be added before sign is called.
    	Map<String, String> params = new HashMap<>();
    	String appid = getSDKCentral().getAppId();
    	String uid = getSDKCentral().getUserId();
    	// Timestamp in whole seconds. For example, 1700000000123 ms becomes "1700000000".
    	String ts = "" +  System.currentTimeMillis()/1000;    	
    	
    	params.put("game_receipts", payInfo.getGameReceipts());
    	params.put("gss_appid", appid);
    	params.put("gss_uid", uid);
    	params.put("item_id", payInfo.getProductId());
    	params.put("item_price", payInfo.getProductPrice());
    	params.put("item_name", payInfo.getProductName());
		params.put("ts", ts);
		// Computed over the map before "sign" itself is added, so the signature never covers its
		// own value.
		params.put("sign", sign(params, appkey));
		
		return params;
    }
    /**
     * Analysis the SDK login result JSON
     */
    public static void handlerLoginResult(JSONObject data){
    	try {
	        SDKLog.d(TAG,"handlerLoginResult... ");
	        // The user info fetched from the user module is updated in place. When it is null, a
	        // new object is stored in the user module first and then filled.
	        SDKUserInfo userInfo = SDKUtil.getSDKUser().getUserInfo();
	        if(userInfo == null){
	        	userInfo = new SDKUserInfo();
	        	SDKUtil.getSDKUser().setUserInfo(userInfo);
	        }
	        
	        // The JSON "userid" goes to account, not uid. uid is only set from extra.thirdid.
	        userInfo.setAccount(data.getString("userid"));
	        userInfo.setUserName(data.getString("username"));
	        
	        if(data.has("extra")){
	        	String extra = data.getString("extra");
	        	// "extra" is itself a JSON string that has to be parsed a second time. If it is
	        	// not valid JSON, the exception is caught below after account and username are
	        	// already set.
	        	JSONObject extraData = new JSONObject(extra);
	        	
	        	if(extraData.has("thirdid")){
	        		userInfo.setUid(extraData.getString("thirdid"));
	        	}
	        }
		} catch (Exception e) {
			SDKLog.e(TAG, "json error", e);
		}
    }
    /**
     * handle login fail
     */
    public static void handlerSDKLoginFailed(){
        //登录失败
    }
    /**
     * handle login cancel
     */
    public static void handlerSDKLoginCancel(){
        //登录取消
    }
    /**
     * build verify user token params
     * @param params token params
     * @param appKey sdk appKey
     * @param context app context
     */
    public static void buildLoginVerifyParams(Map<String,String> params,String appKey, Context context){
        // Mutates the caller's map. The sign covers the caller's entries plus appid, deviceid, ts
        // and the nonce that sign() adds.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("gss_appid", SDKUtil.getSDKCentral().getAppId());        
        params.put("deviceid", DeviceInfo.getDeviceId(context));
        params.put("ts", time);
        params.put("sign", sign(params,appKey));  
    }
    /**
     * get SDK channel verify info (params as base64 encoded json)
     * @param params params<br/>
     * 				1.can not be null<br/>
     * @return String
     */
    public static String getValidateInfo(Map<String,String> params){
    	String result = "";
    	try {
    		JSONObject data = new JSONObject();
    		
    		for(String key : params.keySet()){
    			data.put(key, params.get(key));
    		}
    		// Uses the platform default charset for the bytes. Base64.DEFAULT inserts line breaks,
    		// and those are stripped on the next line.
    		result = Base64.encodeToString(data.toString().getBytes(), Base64.DEFAULT);
    		// Removes whitespace and also any '*'. The '*' cannot occur in Base64 output, so in
    		// effect only whitespace is removed. The result is empty if building the JSON fails.
    		result = result.replaceAll("[\\s*\t\n\r]", "");
    	} catch (Exception e) { 
    		SDKLog.e(TAG,"json error", e);
		}	    
	    return result;
    }
    /**
     * sdk api sign(add nonce&sort param to sign)
     * @param params params<br/>
     * @return String
     */
    public static String sign(Map<String,String> params,String signKey){
    	// Adds a random 10-character nonce to the caller's map before sorting, so it is both
    	// signed and sent. Calling sign twice replaces the nonce.
    	params.put("nonce", UCommUtil.getRandomStr(10));
		
		List<String> keyList = new ArrayList<>();
		keyList.addAll(params.keySet());
		// Keys are sorted in natural String order and only the values are concatenated, with no
		// keys or separators. For example, {a:"1", b:"2"} with key "k" hashes "12k".
		Collections.sort(keyList);
		
		StringBuffer strBf = new StringBuffer();
		
		for(String key : keyList){
			// A null value is appended as the text "null".
			strBf.append(params.get(key));
		}
		
		strBf.append(signKey);
		return UCommUtil.md5(strBf.toString());
    }
    /**
     * get ISDKCentral (core module)
     * @return ISDKCentral
     */
    public static ISDKCentral getSDKCentral(){
    	// If loading fails, the error is logged and null is returned. The next call retries,
    	// because the field stays null.
    	if(mISDKCentral == null) {
            String className = "com.gm88.thirdskeleton.SDKCentral";
            try{
                Class module = Class.forName(className);
                Method init = module.getDeclaredMethod("getInstance");
                // getInstance is called as a static method. The class object passed in is ignored
                // as the receiver.
                mISDKCentral = (ISDKCentral) init.invoke(module);
            }catch (Exception e){
            	SDKLog.e(TAG,"init modle error， model name:" + className,e);
            }
        }
    	return mISDKCentral;
    }
    /**
     * get ISDKUser (user module)
     * @return ISDKUser
     */
    public static ISDKUser getSDKUser(){
    	if(mISDKUser == null) {
            String className = "com.gm88.thirdskeleton.SDKUser";
            try{
                Class module = Class.forName(className);
                Method init = module.getDeclaredMethod("getInstance");
                mISDKUser = (ISDKUser) init.invoke(module);
            }catch (Exception e){
            	SDKLog.e(TAG,"init modle error， model name:" + className,e);
            }
        }
    	return mISDKUser;
    }
    /**
     * get ISDKPay(pay module)
     * @return ISDKPay
     */
    public static ISDKPay getSDKPay(){
    	if(mISDKPay == null) {
            String className = "com.gm88.thirdskeleton.SDKPay";
            try{
                Class module = Class.forName(className);
                Method init = module.getDeclaredMethod("getInstance");
                mISDKPay = (ISDKPay) init.invoke(module);
            }catch (Exception e){
            	SDKLog.e(TAG,"init modle error， model name:" + className,e);
            }
        }
    	return mISDKPay;
    }
}
