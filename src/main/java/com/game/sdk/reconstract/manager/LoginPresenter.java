/*
 * Drives each login method for a UserBaseFragment. Every variant builds a map with the action,
 * game id and device number, adds its own fields, and sends it through doLogin, except the
 * callback form of loginByToken. On success, doLogin records the login type, stores the user as
 * current and in the device account list, tells the game's LoginCallback and then the view. On
 * failure it hides the loading indicator, shows the message, and tells the view and then the game.
 */
package com.game.sdk.reconstract.manager;

import android.text.TextUtils;
import android.widget.EditText;

import com.game.network.HttpProxy;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.RegisterPresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.ui.UserBaseFragment;
import com.game.sdk.reconstract.utils.DeviceUtil;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：账号密码、token、手机验证码、短信一键登录、QQ、试玩账号
 * 成功后保存用户并通知游戏（LoginCallback），再回调页面 loginSuccess；失败时提示并回调 loginFail
 */
public class LoginPresenter {
    private static final String TAG = LoginPresenter.class.getName();

    /**
     * Receives the loading, success and failure calls from doLogin.
     */
    private UserBaseFragment view;

    public LoginPresenter(UserBaseFragment view) {
        this.view = view;
    }

    /**
     * Common base for every login request; each caller then adds its own fields.
     */
    private static Map<String, String> loginParams(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("game_id", Config.getGameId());
        params.put("device_no", GlobalUtil.getDeviceNo(Platform.getInstance().getContext()));
        return params;
    }

    /**
     * 账号（或手机号）密码登录
     */
    public void login(String account, String pwd) {
        Map<String, String> params = loginParams("user.login");
        params.put("account", account);
        params.put("password", pwd);
        // "account" becomes the last login type only if this request succeeds.
        doLogin(params, "account", false);
    }

    public void loginByToken(String token) {
        Map<String, String> params = loginParams("user.login_by_token");
        params.put("token", token);
        // A null login type leaves the stored last login type unchanged.
        doLogin(params, null, false);
    }

    /**
     * token 登录，结果（User）交给调用方处理
     */
    public void loginByToken(String token, HttpRequestCallback callback) {
        Map<String, String> params = loginParams("user.login_by_token");
        params.put("token", token);
        // Bypasses doLogin, so there is no loading indicator, no saving and no game callback; the
        // caller can finish the job with loginSuccessAndSave.
        HttpProxy.post(params, User.class, callback);
    }

    public void loginByVCode(String phone, String code) {
        Map<String, String> params = loginParams("user.login_by_code");
        params.put("phone", phone);
        params.put("code", code);
        doLogin(params, "verify_code", false);
    }

    /**
     * 短信一键登录：tempPwd 是随短信发给平台的临时密码
     */
    public void loginBySms(String tempPwd) {
        Map<String, String> params = loginParams("user.login_by_sms");
        params.put("password", tempPwd);
        params.put("guid", DeviceUtil.getGuid());
        doLogin(params, "sms", false);
    }

    /**
     * QQ登录插件返回的 token
     */
    public void loginByQQ(String token) {
        Map<String, String> params = loginParams("user.login_by_qq");
        params.put("qq_token", token);
        doLogin(params, "third_party_qq", false);
    }

    /**
     * 用本设备的试玩账号登录；uid 为空时生成新的试玩账号（isRegister）
     */
    public void fastLoginWithUid(String uid) {
        Map<String, String> params = loginParams("user.login_by_uid");
        // A null uid is sent as "", and TextUtils.isEmpty makes isRegister true for both null and
        // "".
        params.put("uid", uid == null ? "" : uid);
        doLogin(params, "fast", TextUtils.isEmpty(uid));
    }

    private void doLogin(Map<String, String> params, final String loginType, final boolean isRegister) {
        view.showLoading("登录中~");
        HttpProxy.post(params, User.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.dismissLoading();
                if (loginType != null) {
                    SharedPreferencesUtil.saveString("gm_user_last_login_type", loginType);
                }
                // Saving happens before view.loginSuccess, so the view already sees the new
                // current user.
                loginSuccessAndSave((User) data);
                view.loginSuccess(isRegister);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.dismissLoading();
                GlobalUtil.shortToast(msg);
                // The view is told first, and the game then gets the same message the toast
                // showed.
                view.loginFail();
                if (CallbackManager.getLoginCallback() != null) {
                    CallbackManager.getLoginCallback().loginFail(msg);
                }
            }
        });
    }

    /**
     * 登录成功：保存为当前用户和本机账号，通知游戏
     */
    public static void loginSuccessAndSave(User user) {
        // Static so it also works without a presenter. The order is: current user, then the device
        // account list (which rewrites its file), then the game callback.
        ULogUtil.d(TAG, "[loginSuccessAndSave] uid:" + user.getUid());
        UserModel.getInstance().setUserInfo(user);
        FileUserInfoManager.getInstance().saveUser(user);
        if (CallbackManager.getLoginCallback() != null) {
            CallbackManager.getLoginCallback().loginSuccess(user);
        }
    }

    /**
     * 发送登录验证码，成功后验证码输入框显示提示并获得焦点
     */
    public void getVerifyCodeForLogin(String phone, EditText codeField) {
        // Delegates to RegisterPresenter with the login code type, passing this presenter's view
        // and the code field.
        RegisterPresenter.sendCode(view, phone, RegisterManager.CODE_TYPE_LOGIN, codeField);
    }
}
