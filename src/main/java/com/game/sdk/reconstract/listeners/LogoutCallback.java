/*
 * Game-facing logout outcome, with no data on success or failure.
 */
package com.game.sdk.reconstract.listeners;

/**
 * 登出回调
 */
public interface LogoutCallback {

    void onLogoutSuccess();

    void onLogoutFail();
}
