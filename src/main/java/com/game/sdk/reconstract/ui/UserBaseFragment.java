/*
 * Base class for login, register and user-center pages. It gives empty form getters and result
 * hooks for presenters to call. The default loginSuccess finishes the activity.
 * checkShouldGoToBind chooses between the bind page and finishing. redirectFragmentCantGoBack
 * swaps pages without adding a back-stack entry.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.presenter.UserPresenter;
import com.game.sdk.reconstract.utils.GlobalUtil;

/**
 * 登录、注册、用户中心页面的基类
 * LoginPresenter / RegisterPresenter 通过这些方法读取表单内容并回调结果，子类按需重写
 */
public class UserBaseFragment extends BaseFragment {

    /**
     * Pages without a phone, password or code field keep these empty-string defaults.
     */
    public String getPhone() {
        return "";
    }

    public String getPassword() {
        return "";
    }

    public String getVCode() {
        return "";
    }

    /**
     * 验证码发送结果
     */
    public void sendCodeResult(boolean isSuccess, String msg) {
        // A null or empty message shows no toast; the success flag is ignored here.
        if (!TextUtils.isEmpty(msg)) {
            GlobalUtil.shortToast(msg);
        }
    }

    /**
     * 登录成功，关闭登录界面
     */
    public void loginSuccess(boolean isRegister) {
        finishActivity();
    }

    public void loginFail() {
    }

    public void resetPwdSuccess(String msg) {
    }

    public void onBindPhoneSuccess() {
    }

    /**
     * 需要绑定手机时进入绑定页面，否则关闭界面
     */
    public void checkShouldGoToBind() {
        // When binding is needed, the bind page replaces this flow through
        // redirectFragmentThenFinish. Otherwise the activity closes.
        if (UserModel.getInstance().userNeedBind()) {
            RegisterFragment bindFragment = RegisterFragment.getFragmentByName(baseActivity, RegisterFragment.class);
            Bundle bundle = new Bundle();
            bundle.putInt("data_for_register_type_register", RegisterFragment.VIEW_TYPE_BIND);
            bindFragment.setArguments(bundle);
            redirectFragmentThenFinish(bindFragment);
        } else {
            finishActivity();
        }
    }

    /**
     * 实名认证完成后，当前用户不再需要实名
     */
    public void refreshIdCardBind() {
        // Only the local user object is updated; no request is made here.
        UserModel.getInstance().getUser().setNeedBindIdCardInfo(false);
    }

    /**
     * 重新获取用户信息
     */
    public void refreshUserInfo() {
        UserPresenter.getUser();
    }

    /**
     * 隐藏当前页面并在同一容器中显示目标页面，不加入回退栈，返回时不会再回到当前页面
     */
    public void redirectFragmentCantGoBack(Fragment fragment) {
        FragmentTransaction transaction = baseActivity.getBaseActivityFM().beginTransaction();
        // The current page is hidden, not removed, and the new one is added into the same
        // container by this fragment's id. Without addToBackStack, back does not restore the
        // hidden page.
        transaction.hide(this);
        transaction.add(getId(), fragment);
        // commitAllowingStateLoss lets the change commit after the activity has saved its state,
        // at the cost of losing it if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
