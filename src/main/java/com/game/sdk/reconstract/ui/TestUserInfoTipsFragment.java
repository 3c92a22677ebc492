/*
 * Login page for a trial account. Confirm logs a click event and asks LoginPresenter to log in
 * fast with the last trial number saved on this device, or with an empty string when none is
 * saved. On success a newly registered account is sent to the account-info screenshot page; an
 * existing account closes the login activity through the base class.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

/**
 * 快速游戏（试玩账号）提示
 * 进入游戏时用本设备上次的试玩账号登录，没有则生成新的试玩账号；新生成的账号先展示账号密码
 */
public class TestUserInfoTipsFragment extends UserBaseFragment implements View.OnClickListener {

    private RelativeLayout back_RL;
    private TextView confirm_TV;
    private LoginPresenter loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created with this fragment, which receives its results through the
        // loginSuccess override below.
        loginPresenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_test_user_info_tips_guaimao"), null, false);
        back_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        confirm_TV = (TextView) view.findViewById(getIdByName("tv_test_user_info_tips_confirm_guaimao"));
        back_RL.setOnClickListener(this);
        confirm_TV.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == back_RL.getId()) {
            onBackPressed();
        } else if (v.getId() == confirm_TV.getId()) {
            logMyClickEvent("fast_login_confirm_button_click");
            // The empty-string default is what this call passes when the device has never used a
            // trial account.
            loginPresenter.fastLoginWithUid(SharedPreferencesUtil.getString("gm_last_fast_login_number", ""));
        }
    }

    @Override
    public void loginSuccess(boolean isRegister) {
        // isRegister true sends the user to the screenshot page with redirectFragment instead of
        // closing, so the new credentials can be seen first.
        if (isRegister) {
            //新账号：展示并截图保存账号密码
            LoginAccountInfoShotFragment shotFragment = getFragmentByName(baseActivity, LoginAccountInfoShotFragment.class);
            redirectFragment(shotFragment);
        } else {
            // An existing account falls through to the base class, which finishes the activity.
            super.loginSuccess(isRegister);
        }
    }
}
