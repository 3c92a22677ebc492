/*
 * Auto-login splash page. It reads the last stored user once; with no user it goes straight to the
 * login entrance. Otherwise it shows the phone, nickname or a fixed label, spins a loading image
 * and runs a 3-second TimeCount. When the timer ends with nobody logged in and a stored token, it
 * logs in by token. Success finishes the activity, while failure picks a login page from the shown
 * text and the stored last login type, writing SharedPreferences keys for the next page. The back
 * key is swallowed. The timer is cancelled when the page is hidden or destroyed and restarted when
 * it is shown again.
 */
package com.game.sdk.reconstract.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

/**
 * 功能描述：特殊登陆fragment
 */

public class SpecialLoginFragment extends UserBaseFragment implements View.OnClickListener {

    private static final String TAG = SpecialLoginFragment.class.getName();
    public TextView hasAccount_TV;
    public TextView changeAccount_TV;
    public TextView createAccount_TV;
    private LoginPresenter loginPresenter;
    /**
     * One timer shared by onViewCreated, onHiddenChanged and onDestroy; it is cancelled whenever
     * the page is hidden.
     */
    private TimeCount mTimeCount;
    /**
     * Null when no user is stored; onViewCreated then redirects and never starts the timer.
     */
    private User mUserInfo;
    private ImageView loadingimg;
    private LinearLayout hasAccount_LL;
    private ObjectAnimator rotateAnimator;
    private ImageView logo_IV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter(this);
        // Runs 3000 ms in total and ticks every 1000 ms; the ticks only log, and the work happens
        // in onFinish.
        mTimeCount = new TimeCount(3000, 1000);
        // Read once here and not refreshed later.
        mUserInfo = FileUserInfoManager.getInstance().getLastUser();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_special_login_select_view_gm"), null, false);
        hasAccount_TV = view.findViewById(getIdByName("tv_special_login_by_already_count"));
        changeAccount_TV = view.findViewById(getIdByName("tv_special_login_change_account"));
        hasAccount_LL = view.findViewById(getIdByName("ll_special_login_by_already_count"));
        loadingimg = view.findViewById(getIdByName("iv_my_progress_loading_guaimao"));

        changeAccount_TV.setOnClickListener(this);
        hasAccount_LL.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUserInfo != null) {
            // The label falls back from phone to nickname to a fixed text, and a value containing
            // "null" counts as missing; a stored phone of "null" with nickname "abc" shows "abc".
            ULogUtil.d(TAG, "last user info is not null, user phone:" + mUserInfo.phone
                    + "   user nickeName:" + mUserInfo.nickname);
            //手机号优先，没有则用昵称
            if (!TextUtils.isEmpty(mUserInfo.phone) && !mUserInfo.phone.contains("null")) {
                //展示手机登陆
                hasAccount_TV.setText(mUserInfo.phone);
            } else if (!TextUtils.isEmpty(mUserInfo.nickname) && !mUserInfo.nickname.contains("null")) {
                //展示用户名登陆
                hasAccount_TV.setText(mUserInfo.nickname);
            } else {
                //游客登陆
                hasAccount_TV.setText("以已有账号登录");
            }
            //开始滚动动画
            startPlayAnimator();
            ULogUtil.d(TAG, "mTimeCount is null ?? " + mTimeCount);
            // Recreated if missing, so start never runs on null.
            if(mTimeCount == null){
                mTimeCount = new TimeCount(3000, 1000);
            }
            // The token login waits for onFinish, which leaves three seconds to tap change account
            // first.
            mTimeCount.start();// 开始计时

        } else {
            //没有用户数据，进入登陆页面
            ULogUtil.d(TAG, "there is no last user, start to login entrance...");
            // With no stored user there is nothing to show, so the login entrance opens at once.
            goToLoginEntranceFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ULogUtil.d(TAG, "[onResume]");
        // The same page name is logged with "0" on resume and "1" in onPause.
        logMyPageName("outomatic_login_view", "0");
        // The root view must be focusable and focused to get key events; only the key-up of back
        // is consumed, and all other keys pass through.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        //将手机返回键的操作截取下来 不给关闭
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onBackPressed() {
        //点击back键 啥也不做
        ULogUtil.d(TAG, "onBackPressed..");
    }

    //开始加载的动画
    private void startPlayAnimator() {
        //加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(baseActivity, Config.getAnimByName("loading_tip_guaimao"));
        // A linear interpolator keeps the loading animation at a constant rate.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingimg.startAnimation(operatingAnim);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        ULogUtil.d(TAG, "[onHiddenChanged] is hidden:" + hidden);
        // Runs when a fragment transaction hides or shows this page, not on every pause.
        if (hidden) {
            //fragment 隐藏时取消未结束的计时
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
        } else {
            //重新开始
            if (mTimeCount == null) {
                mTimeCount = new TimeCount(3000, 1000);
            }
            // Starts the full 3000 ms countdown and the spinner over again.
            mTimeCount.start();
            startPlayAnimator();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == hasAccount_LL.getId()) {
            //点击已有账号区域不做处理
        } else if (v.getId() == changeAccount_TV.getId()) {
            //切换账号登陆
            SharedPreferencesUtil.saveBoolean("gm_is_logout_by_user", true);
            // Records that the user chose to switch before leaving for the entrance page.
            goToLoginEntranceFragment();
        }
    }

    /**
     * 跳转登陆选择页
     */
    private void goToLoginEntranceFragment() {
        ULogUtil.d(TAG, "[goToLoginEntranceFragment] ... ");
        LoginEntranceFragment loginEntranceFragment = LoginEntranceFragment.getFragmentByName(baseActivity, LoginEntranceFragment.class);
        //告诉登陆方式页面进入的逻辑
        SharedPreferencesUtil.saveString("gm_change_user_to_login", "gm_change_user_to_login_special");
        // A no-return redirect, while the QQ and Weibo routes use redirectFragment.
        redirectFragmentCantGoBack(loginEntranceFragment);
    }

    /**
     * 跳转登陆选择页，进入的逻辑是自动登陆失败标记一下当前登陆进来的号码
     */
    private void goToLoginEntranceFragmentFailed() {
        ULogUtil.d(TAG, "[goToLoginEntranceFragmentFailed] ... ");
        LoginEntranceFragment loginEntranceFragment = LoginEntranceFragment.getFragmentByName(baseActivity, LoginEntranceFragment.class);
        //告诉登陆方式页面进入的逻辑
        SharedPreferencesUtil.saveString("gm_change_user_to_login", "gm_change_user_to_login_failed");
        // Passes the shown phone or nickname on, so the entrance page can prefill it; the guest
        // label is no number, so nothing is passed then.
        String shown = hasAccount_TV.getText().toString();
        SharedPreferencesUtil.saveString("gm_fast_login_number", "以已有账号登录".equals(shown) ? "" : shown);
        redirectFragmentCantGoBack(loginEntranceFragment);
    }


    /**
     * 指定其他账号登录Fragment
     */
    private void goToChangeUserLoginFragment() {
        ChangeUserLoginFragment changeUserLoginFragment = ChangeUserLoginFragment.getFragmentByName(baseActivity, ChangeUserLoginFragment.class);
        SharedPreferencesUtil.saveString("gm_change_user_to_login", "gm_change_user_to_login_other");

        redirectFragmentCantGoBack(changeUserLoginFragment);
    }

    /**
     * qq第三方登录的跳转
     */
    private void goToQQLoginFragment() {
        ThirdLoginFragment thirdLoginFragment = ThirdLoginFragment.getFragmentByName(baseActivity, ThirdLoginFragment.class);
        //qq登陆
        Bundle bundle = new Bundle();
        // ThirdLoginFragment gets its type and action from these arguments; the Weibo route
        // differs only in the type.
        bundle.putInt("type", ThirdLoginFragment.TYPE_QQ);
        bundle.putInt("action", ThirdLoginFragment.ACTION_LOGIN);
        thirdLoginFragment.setArguments(bundle);

        redirectFragment(thirdLoginFragment);
    }

    /**
     * weibo第三方登录的跳转
     */
    private void goToWeiboEntranceFragment() {
        ThirdLoginFragment thirdLoginFragment = ThirdLoginFragment.getFragmentByName(baseActivity, ThirdLoginFragment.class);
        //微博登陆
        Bundle bundle = new Bundle();
        bundle.putInt("type", ThirdLoginFragment.TYPE_WEIBO);
        bundle.putInt("action", ThirdLoginFragment.ACTION_LOGIN);
        thirdLoginFragment.setArguments(bundle);

        redirectFragment(thirdLoginFragment);
    }


    private void loginByToken() {
        loginPresenter.loginByToken(mUserInfo.token);
    }

    @Override
    public void loginSuccess(boolean isRegister) {
        // Finishing the host activity ends the whole splash flow once login succeeds.
        super.loginSuccess(isRegister);
        ULogUtil.d(TAG, "[loginSuccess] ...... ");
        //登陆成功直接finish掉
        finishActivity();
    }

    @Override
    public void loginFail() {
        super.loginFail();
        // If the shown text contains "yx_" or "GM_", the failed entrance page opens with that text
        // passed on; otherwise the stored last login type picks QQ, Weibo or the failed entrance.
        ULogUtil.d(TAG, "[loginFail] ......");
        //登陆失败
        //游客账号直接进入登陆页
        if (hasAccount_TV.getText().toString().contains("yx_") || hasAccount_TV.getText().toString().contains("GM_")) {
            goToLoginEntranceFragmentFailed();
        } else {
            //按上次的登陆方式进入对应的登陆页
            String login_type = SharedPreferencesUtil.getString("gm_user_last_login_type", "");
            // An unset type reads as "" and falls to the entrance branch.
            ULogUtil.d(TAG, "login type:" + login_type);
            //快捷登陆不占位
            SharedPreferencesUtil.saveString("gm_fast_login_number", "");
            // The number is cleared just before this choice, but goToLoginEntranceFragmentFailed
            // writes the shown text again, so only the QQ and Weibo routes keep it empty.
            if (login_type.equals("third_party_qq")) {
                //qq登陆
                ULogUtil.d(TAG, "go login by qq");
                goToQQLoginFragment();
            } else if (login_type.equals("third_party_weibo")) {
                //微博登陆
                ULogUtil.d(TAG, "go login by weibo");
                goToWeiboEntranceFragment();
            } else {
                ULogUtil.d(TAG, "go login entrance");
                //登陆失败
                goToLoginEntranceFragmentFailed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logMyPageName("outomatic_login_view", "1");

    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so onFinish cannot start a login after the page is
        // gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so onFinish can read mUserInfo and loginPresenter from the fragment.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 如果计时器正常结束，则开始自动登录
            ULogUtil.d(TAG, "isLogin:" + !UserModel.getInstance().isLogin() + "   userInfo token:" + mUserInfo.token);
            // Both conditions must hold; an empty token or an existing login skips the call, and
            // the page then stays as it is with the spinner running.
            if (!UserModel.getInstance().isLogin() && !TextUtils.isEmpty(mUserInfo.token)) {
                loginPresenter.loginByToken(mUserInfo.token);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks only log the remaining milliseconds.
            ULogUtil.d(TAG, "mTimeCount onTick  " + millisUntilFinished);
        }
    }
}
