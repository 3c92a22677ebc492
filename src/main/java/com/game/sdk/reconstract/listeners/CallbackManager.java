/*
 * Keeps one login, one logout and one purchase callback in static fields, so any code in the
 * process can fetch them. Setting a callback again replaces the previous one, and each getter
 * returns null until its setter has run.
 */
package com.game.sdk.reconstract.listeners;

/**
 * 保存游戏设置的登录、登出、支付回调
 */
public class CallbackManager {

    /**
     * Null until setLoginCallback runs, which is why LoginPresenter checks for null before every
     * use.
     */
    private static LoginCallback loginCallback;
    private static LogoutCallback logoutCallback;
    private static PurchaseCallback purchaseCallback;

    public static LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public static LogoutCallback getLogoutCallback() {
        return logoutCallback;
    }

    public static void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public static PurchaseCallback getPurchaseCallback() {
        return purchaseCallback;
    }

    public static void setPurchaseCallback(PurchaseCallback callback) {
        purchaseCallback = callback;
    }
}
