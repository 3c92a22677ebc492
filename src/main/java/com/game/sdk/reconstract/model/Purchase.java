/*
 * Carries one payment request from the game through the SDK: PurchasePresenter.doPay stores it in
 * ConfigManager, and the payment page hands it back through IPurchaseView.getPurchase. The getters
 * and setters do no checks. Serializable lets the whole request go into a Bundle.
 */
package com.game.sdk.reconstract.model;

import java.io.Serializable;

/**
 * 游戏发起的一次支付：金额（猫币/元）、区服、角色、商品名和透传给游戏服务器的 developerInfo
 */
public class Purchase implements Serializable {
    /**
     * May be fractional, e.g. 6.5; nothing here limits its range or sign.
     */
    private double coins;
    private String serverid;
    private String roleid;
    private String productName;
    private String developerInfo;

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeveloperInfo() {
        return developerInfo;
    }

    public void setDeveloperInfo(String developerInfo) {
        this.developerInfo = developerInfo;
    }
}
