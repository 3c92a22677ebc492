/*
 * Holds the logged-in user's identifiers and tokens as strings, kept on the user module and filled
 * in place by SDKUtil.handlerLoginResult: account from userid, user name from username, and uid
 * from the thirdid entry inside extra when present. The token, uid, user name, access token,
 * access code and account setters log at debug level on empty input, still store it and return
 * this for chaining. The remaining setters return void and do no check.
 */
package com.gm88.gmcore;

import com.gm88.gmutils.SDKLog;

public class SDKUserInfo {
	/**
	 * Public and not final, so other code can reassign this log tag.
	 */
	public static String TAG = SDKUserInfo.class.toString();
	private String uid = "";
	private String username = "";
	private String accesstoken = "";
	private String accessCode = "";
	private String account = "";
	private String token = "";
	private String seesionId = "";
	/**
	 * The three bili fields have no initializer and stay null until set, unlike the string fields
	 * above, which start empty.
	 */
	private String biliUid;
	private String biliUsername;
	private String biliUsernick;

	public String getBiliUid() {
		return biliUid;
	}

	public void setBiliUid(String biliUid) {
		this.biliUid = biliUid;
	}

	public String getBiliUsername() {
		return biliUsername;
	}

	public void setBiliUsername(String biliUsername) {
		this.biliUsername = biliUsername;
	}

	public String getBiliUsernick() {
		return biliUsernick;
	}

	public void setBiliUsernick(String biliUsernick) {
		this.biliUsernick = biliUsernick;
	}

	public String getToken() {
		return token;
	}

	public SDKUserInfo setToken(String token) {
		// The log text matches setAccessToken's, though the two setters write separate fields.
		if(token == null || token.length() == 0){
			SDKLog.d(TAG, "accessTeken为空，请查询accessTeken");
		}
		this.token = token;
		return this;
	}

	public SDKUserInfo setUid(String uid) {
		if(uid == null || uid.length() == 0){
			SDKLog.d(TAG, "uid为空，请查询uid");
		}
		this.uid = uid;
		return this;
	}

	public String getUid() {
		return uid;
	}

	public String getSeesionId() {
		return seesionId;
	}

	/**
	 * Stores the value without any empty check and returns void, so it cannot be chained.
	 */
	public void setSeesionId(String seesionId) {
		this.seesionId = seesionId;
	}

	public SDKUserInfo setUserName(String userName) {
		if(userName == null || userName.length() == 0){
			SDKLog.d(TAG, "userName为空，请查询userName");
		}
		this.username = userName;
		return this;
	}

	public String getUserName() {
		return username;
	}

	public SDKUserInfo setAccessToken(String accessToken) {
		if(accessToken == null || accessToken.length() == 0){
			SDKLog.d(TAG, "accessTeken为空，请查询accessTeken");
		}
		this.accesstoken = accessToken;
		return this;
	}

	public String getAccessToken() {
		return accesstoken;
	}

	public SDKUserInfo setAccessCode(String accessCode) {
		if(accessCode == null || accessCode.length() == 0){
			SDKLog.d(TAG, "mAccessCode为空，请查询mAccessCode");
		}
		this.accessCode = accessCode;
		return this;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public SDKUserInfo setAccount(String account) {
		if(account == null || account.length() == 0){
			SDKLog.d(TAG, "mMiliAccount为空，请查询mMiliAccount");
		}
		this.account = account;
		return this;
	}

	public String getAccount() {
		return account;
	}
}
