/*
 * Drives the phone forms. The static validators show a toast and return false on bad input.
 * formParams builds one shared request body from the page fields, and each action posts it under
 * its own action name. Register logs the new user in and saves it; bind-phone adds the session sid
 * and replaces both the cached user and the saved user; reset only reports success. Verification
 * codes go through RegisterManager with a code type chosen by login state. Each request shows the
 * page's loading indicator and toasts the server message on failure, while sendCode reports both
 * outcomes through sendCodeResult.
 */
package com.game.sdk.reconstract.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.base.BaseResult;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.manager.RegisterManager;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.ui.UserBaseFragment;
import com.game.sdk.reconstract.utils.AppInfoUtils;
import com.game.sdk.reconstract.utils.GlobalUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机注册、绑定手机、找回密码和它们的验证码；表单内容从页面的 getPhone/getPassword/getVCode 读取
 */
public class RegisterPresenter {

    /**
     * The page both supplies the form values and receives every result; it is held for the
     * presenter's lifetime.
     */
    private UserBaseFragment view;

    public RegisterPresenter(UserBaseFragment view) {
        this.view = view;
    }

    /**
     * 11 位手机号，不正确时提示
     */
    public static boolean checkPhone(String phone) {
        // Accepts exactly a 1 followed by ten digits; matches tests the whole string, so a space
        // or a country prefix fails.
        if (phone == null || !phone.matches("1\\d{10}")) {
            GlobalUtil.shortToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 密码 6-16 位，不正确时提示
     */
    public static boolean checkPassport(String password) {
        // The empty check comes first, so a null password never reaches length().
        if (TextUtils.isEmpty(password)) {
            GlobalUtil.shortToast("请输入密码");
            return false;
        }
        // The bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            GlobalUtil.shortToast("密码长度为6-16位");
            return false;
        }
        return true;
    }

    /**
     * 两次输入的密码一致
     */
    public static boolean checkResetPwdValid(String password, String confirmPassword) {
        // TextUtils.equals treats two nulls as equal and null against any text as different.
        if (!TextUtils.equals(password, confirmPassword)) {
            GlobalUtil.shortToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Every action sends these same five keys. getPhone must not return null because it is
     * trimmed; the password and the code are sent as typed, without trimming.
     */
    private Map<String, String> formParams(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("phone", view.getPhone().trim());
        params.put("password", view.getPassword());
        params.put("code", view.getVCode());
        params.put("game_id", Config.getGameId());
        return params;
    }

    /**
     * 手机注册，成功后直接登录
     */
    public void doRegister() {
        view.showLoading("注册中~");
        // Parsed as User, so the response can log the new account straight in.
        HttpProxy.post(formParams("user.register"), User.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.dismissLoading();
                // Logs in and saves before notifying the page, so the page already sees the
                // logged-in state.
                LoginPresenter.loginSuccessAndSave((User) data);
                view.loginSuccess(true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.dismissLoading();
                GlobalUtil.shortToast(msg);
            }
        });
    }

    /**
     * 用验证码重设密码
     */
    public void doForgetPassword() {
        view.showLoading("提交中~");
        // Only success or failure matters here, so the response is parsed as BaseResult.
        HttpProxy.post(formParams("user.reset_password"), BaseResult.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.dismissLoading();
                view.resetPwdSuccess("密码重置成功");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.dismissLoading();
                GlobalUtil.shortToast(msg);
            }
        });
    }

    /**
     * 当前账号绑定手机（并设置密码）
     */
    public void doBindPhone() {
        // Starts from the shared form and adds the session sid; when no one is logged in, getSid
        // gives "".
        Map<String, String> params = formParams("user.bind_phone");
        params.put("sid", UserModel.getInstance().getSid());
        view.showLoading("绑定中~");
        HttpProxy.post(params, User.class, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.dismissLoading();
                // The server returns the updated user, which replaces both the in-memory copy and
                // the saved file copy.
                UserModel.getInstance().setUserInfo((User) data);
                FileUserInfoManager.getInstance().saveUser((User) data);
                view.onBindPhoneSuccess();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.dismissLoading();
                GlobalUtil.shortToast(msg);
            }
        });
    }

    /**
     * 注册或绑定手机的验证码：已登录时是绑定
     */
    public void doGetVerifyCode(EditText codeField) {
        // When logged in the code type is bind, otherwise register; the phone is trimmed first.
        sendCode(view, view.getPhone().trim(),
                UserModel.getInstance().isLogin() ? RegisterManager.CODE_TYPE_BIND : RegisterManager.CODE_TYPE_REGISTER, codeField);
    }

    public void doGetVerifyCodeForForgetPwd(EditText codeField) {
        sendCode(view, view.getPhone().trim(), RegisterManager.CODE_TYPE_RESET, codeField);
    }

    /**
     * 发送验证码，成功后验证码输入框显示提示并获得焦点
     */
    public static void sendCode(final UserBaseFragment view, String phone, String type, final EditText codeField) {
        // Static and takes the page as an argument, so it can run without a presenter instance.
        RegisterManager.postGetVerifyCode(phone, type, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.sendCodeResult(true, "验证码发送成功~");
                // The response's firstNum is passed, together with the code field, to the helper
                // that sets the hint and the focus.
                AppInfoUtils.setETHindAndFocusable(codeField, ((BaseResult) data).firstNum);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // No toast here; the page decides how to show msg.
                view.sendCodeResult(false, msg);
            }
        });
    }
}
