/*
 * Static helpers around the session: login state read from UserModel, opening the login screen,
 * logging out and refreshing the user. Logout clears the local user first, then sends the server
 * logout with the old sid without waiting for the answer, and tells the game through the
 * registered LogoutCallback. getUser writes the fresh user back only if a user is still logged in.
 */
package com.game.sdk.reconstract.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.game.network.HttpProxy;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.BaseResult;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.ui.UserActivity;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面、登出和当前用户
 */
public class UserPresenter {
    private static final String TAG = UserPresenter.class.getName();

    public static boolean isLogin() {
        return UserModel.getInstance().isLogin();
    }

    /**
     * 打开登录界面
     */
    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        // This extra tells UserActivity to show its login view.
        intent.putExtra("data_for_user_activity_view_type", UserActivity.VIEW_TYPE_LOGIN);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void logoutAccount() {
        // Uses the context held by Platform.
        logoutAccount(Platform.getInstance().getContext());
    }

    /**
     * 登出当前用户：本地立即登出并通知游戏（LogoutCallback），再让服务器注销 sid。
     * 没有登录时通知登出失败。登出后由游戏决定何时再调用登录，这里不打开登录界面
     */
    public static void logoutAccount(Context context) {
        // Read once at the start; it is null if the game never registered a callback.
        LogoutCallback callback = CallbackManager.getLogoutCallback();
        if (!UserModel.getInstance().isLogin()) {
            ULogUtil.d(TAG, "[logoutAccount] not login");
            if (callback != null) {
                callback.onLogoutFail();
            }
            return;
        }
        // The sid must be read before logout below, which empties it.
        Map<String, String> params = new HashMap<>();
        params.put("action", "user.logout");
        params.put("sid", UserModel.getInstance().getSid());
        params.put("game_id", Config.getGameId());
        // The local logout happens before the request, so neither the server's answer nor a
        // failure can change it.
        UserModel.getInstance().logout();
        // A plain callback, so the server's result is ignored.
        HttpProxy.post(params, BaseResult.class, new HttpRequestCallback());
        if (callback != null) {
            // Success is reported right away, not after the server confirms.
            callback.onLogoutSuccess();
        }
    }

    /**
     * 从服务器刷新当前用户的信息
     */
    public static void getUser() {
        UserCenterManager.requestGetUserInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // 请求期间已登出时不再恢复登录状态
                if (UserModel.getInstance().isLogin()) {
                    UserModel.getInstance().setUserInfo((User) data);
                    FileUserInfoManager.getInstance().saveUser((User) data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ULogUtil.d(TAG, "[getUser] onFail " + msg);
            }
        });
    }
}
