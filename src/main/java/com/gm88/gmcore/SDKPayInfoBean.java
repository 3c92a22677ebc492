/*
 * Holds one payment order's details as strings, filled through chainable setters that each return
 * the same object. SDKUtil builds it from a JSON string or a map, and later reads the game
 * receipt, product id, price and name to form signed order parameters. The setters only log at
 * debug level on empty or null input and still store the value, so a null can replace a default.
 * No numeric text is parsed or checked here.
 */
package com.gm88.gmcore;

import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.UCommUtil;

public class SDKPayInfoBean {
	/**
	 * Class.toString adds a "class " prefix to the full name, so the log tag reads "class
	 * com.gm88.gmcore.SDKPayInfoBean".
	 */
	private static final String TAG = SDKPayInfoBean.class.toString();
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null unless a
     * setter was given null.
     */
    private String mProductId = "";//订单Id
    private String mProductName = "";//订单名称
    /**
     * The price stays as text; buildOrderParams copies it unchanged into item_price, so its format
     * is whatever the caller supplied.
     */
    private String mProductPrice = "";//订单原价
    private String mProductCount = "";//订单数量
    private String mProductDesc = "";//订单描述
    private String mCoinName = "";//虚拟币名称
    private String mCoinRate = "";//虚拟币比例
    private String mRoleId = "";//角色id
    private String mRoleName = "";//角色名称
    private String mRoleGrade = "";//角色等级
    private String mRoleBalance = "";//角色余额
    private String mVipLevel = "";//vip等级
    private String mPartyName = "";//工会，帮派名称
    /**
     * This is the only field with a non-empty default, so a bean built without setZoneId reports
     * zone "1".
     */
    private String mZoneId = "1";//分区id
    private String mZoneName = "";//分区名称
    private String mGameReceipts = "";//游戏方订单号
    private String mEXT = "";//扩展信息
    /*
    ------------------ setter & getter ------------------
     */
    public SDKPayInfoBean setProductId(String mProductId) {
    	// Empty input is only logged; the assignment below still runs, so null or "" replaces the
    	// current value.
    	if(UCommUtil.isStrEmpty(mProductId)){
    		SDKLog.d(TAG, "mProductId is empty or null");
    	}
        this.mProductId = mProductId;
        return this;
    }
    public String getProductId() {
        return mProductId;
    }
    public SDKPayInfoBean setProductName(String mProductName) {
    	if(UCommUtil.isStrEmpty(mProductName)){
    		SDKLog.d(TAG, "mProductName is empty or null");
    	}
        this.mProductName = mProductName;
        return this;
    }
    public String getProductName() {
        return mProductName;
    }
    public SDKPayInfoBean setProductPrice(String mProductPrice) {
    	if(UCommUtil.isStrEmpty(mProductPrice)){
    		SDKLog.d(TAG, "mProductPrice is empty or null");
    	}
        this.mProductPrice = mProductPrice;
        return this;
    }
	/**
	 * The Des accessors read and write mProductDesc; the JSON and map builders feed them from the
	 * productDesc key.
	 */
	public String getProductDes() {
		return mProductDesc;
	}
	public SDKPayInfoBean setProductDes(String productDes) {
		if(UCommUtil.isStrEmpty(productDes)){
    		SDKLog.d(TAG, "productDes is empty or null");
    	}
		this.mProductDesc = productDes;
		return this;
	}
	public String getProductPrice() {
        return mProductPrice;
    }
	public SDKPayInfoBean setProductCount(String productCount) {
		if(UCommUtil.isStrEmpty(productCount)){
    		SDKLog.d(TAG, "productCount is empty or null");
    	}
		this.mProductCount = productCount;
		return this;
	}
	public String getProductCount() {
		return mProductCount;
	}
	public SDKPayInfoBean setCoinName(String coinName) {
		if(UCommUtil.isStrEmpty(coinName)){
    		SDKLog.d(TAG, "coinName is empty or null");
    	}
		this.mCoinName = coinName;
		return this;
	}
	public String getCoinName() {
		return mCoinName;
	}
	public SDKPayInfoBean setCoinRate(String coinRate) {
		if(UCommUtil.isStrEmpty(coinRate)){
    		SDKLog.d(TAG, "coinRate is empty or null");
    	}
		this.mCoinRate = coinRate;
		return this;
	}
	public String getCoinRate() {
		return mCoinRate;
	}
	public SDKPayInfoBean setRoleId(String roleId) {
		if(UCommUtil.isStrEmpty(roleId)){
    		SDKLog.d(TAG, "roleId is empty or null");
    	}
		this.mRoleId = roleId;
		return this;
	}
	public String getRoleId() {
		return mRoleId;
	}
	public SDKPayInfoBean setRoleName(String roleName) {
		if(UCommUtil.isStrEmpty(roleName)){
    		SDKLog.d(TAG, "roleName is empty or null");
    	}
		this.mRoleName = roleName;
		return this;
	}
	public String getRoleName() {
		return mRoleName;
	}
	public SDKPayInfoBean setRoleGrade(String roleGrade) {
		if(UCommUtil.isStrEmpty(roleGrade)){
    		SDKLog.d(TAG, "roleGrade is empty or null");
    	}
		this.mRoleGrade = roleGrade;
		return this;
	}
	public String getRoleGrade() {
		return mRoleGrade;
	}
	public SDKPayInfoBean setRoleBalance(String roleBalance) {
		if(UCommUtil.isStrEmpty(roleBalance)){
    		SDKLog.d(TAG, "roleBalance is empty or null");
    	}
		this.mRoleBalance = roleBalance;
		return this;
	}
	public String getRoleBalance() {
		return mRoleBalance;
	}
	public SDKPayInfoBean setVipLevel(String vipLevel) {
		if(UCommUtil.isStrEmpty(vipLevel)){
    		SDKLog.d(TAG, "vipLevel is empty or null");
    	}
		this.mVipLevel = vipLevel;
		return this;
	}
	public String getVipLevel() {
		return mVipLevel;
	}
	public SDKPayInfoBean setPartyName(String partyName) {
		if(UCommUtil.isStrEmpty(partyName)){
    		SDKLog.d(TAG, "partyName is empty or null");
    	}
		this.mPartyName = partyName;
		return this;
	}
	public String getPartyName() {
		return mPartyName;
	}
	public SDKPayInfoBean setZoneId(String zoneId) {
		if(UCommUtil.isStrEmpty(zoneId)){
    		SDKLog.d(TAG, "zoneId is empty or null");
    	}
		this.mZoneId = zoneId;
		return this;
	}
	public String getZoneId() {
		return mZoneId;
	}
	public SDKPayInfoBean setZoneName(String zoneName) {
		if(UCommUtil.isStrEmpty(zoneName)){
    		SDKLog.d(TAG, "zoneName is empty or null");
    	}
		this.mZoneName = zoneName;
		return this;
	}
	public String getZoneName() {
		return mZoneName;
	}
	/**
	 * mGameReceipts is sent as game_receipts in the signed order parameters.
	 */
	public String getGameReceipts() {
		return mGameReceipts;
	}
	/**
	 * Unlike the other setters, this one returns void and has no empty check, so nothing can be
	 * chained after it; SDKUtil calls it last in both builder chains.
	 */
	public void setGameReceipts(String mGameReceipts) {
		this.mGameReceipts = mGameReceipts;
	}
	/**
	 * There is no empty check here; the JSON builder passes "" when the ext key is absent, while
	 * the map builder passes whatever get returns, which is null for a missing key.
	 */
	public SDKPayInfoBean setEXT(String mEXT) {
		this.mEXT = mEXT;
		return this;
	}
	public String getEXT() {
		return mEXT;
	}
}
