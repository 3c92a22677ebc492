/*
 * Game-facing login outcome: success carries the User, while failure and cancel carry a reason
 * string.
 */
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.User;

/**
 * 登录回调
 */
public interface LoginCallback {

    void loginSuccess(User user);

    void loginFail(String reason);

    void loginCancel(String reason);
}
