/*
 * Hosts the login screens and the user center. onCreate reads the view type from the intent. The
 * user center opens with a flag that says whether to jump straight to the message list. Login
 * picks its first page from the auto-login preference and from whether a last user is saved.
 * Resume and pause are forwarded to JRTTLogUtils.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;

import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.utils.JRTTLogUtils;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

/**
 * 登录和个人中心的Activity
 * 视图类型由启动方给出：登录界面（UserPresenter.showLoginActivity）或个人中心（悬浮球）
 */
public class UserActivity extends BaseActivity {

    /**
     * 登录
     */
    public static final int VIEW_TYPE_LOGIN = 1;
    /**
     * 个人中心
     */
    public static final int VIEW_TYPE_USER_CENTER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra, or any value other than VIEW_TYPE_USER_CENTER, shows the login view.
        int viewType = getIntent().getIntExtra("data_for_user_activity_view_type", VIEW_TYPE_LOGIN);
        if (viewType == VIEW_TYPE_USER_CENTER) {
            showUserCenterView();
        } else {
            showLoginView();
        }
    }

    private void showUserCenterView() {
        // The flag is written into the fragment's existing argument bundle before initFragment
        // shows it.
        UserCenterFragment userCenterFragment = UserCenterFragment.getFragmentByName(this, UserCenterFragment.class);
        // 是否直接进入消息列表
        userCenterFragment.getArguments().putBoolean("data_for_user_activity_view_type_user_center_is_msg_list",
                getIntent().getBooleanExtra("data_for_user_activity_view_type_user_center_is_msg_list", false));
        initFragment(userCenterFragment);
    }

    private void showLoginView() {
        // 有上次登录的用户且允许自动登录时，进入自动登录页面；不自动登录（切换账号）时进入切换账号页面
        if (SharedPreferencesUtil.getBoolean("gm_is_need_auto_login", true)
                && FileUserInfoManager.getInstance().getLastUser() != null) {
            SpecialLoginFragment specialLoginFragment = SpecialLoginFragment.getFragmentByName(this, SpecialLoginFragment.class);
            initFragment(specialLoginFragment);
        } else if (FileUserInfoManager.getInstance().getLastUser() != null) {
            ChangeUserLoginFragment changeUserLoginFragment = ChangeUserLoginFragment.getFragmentByName(this, ChangeUserLoginFragment.class);
            initFragment(changeUserLoginFragment);
        } else {
            LoginEntranceFragment loginEntranceFragment = LoginEntranceFragment.getFragmentByName(this, LoginEntranceFragment.class);
            initFragment(loginEntranceFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JRTTLogUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JRTTLogUtils.onPause(this);
    }
}
