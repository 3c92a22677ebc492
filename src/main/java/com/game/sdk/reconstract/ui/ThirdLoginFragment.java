/*
 * QQ or Weibo login and binding through a web authorization page. onCreate reads type and action
 * from the arguments. onViewCreated sets the title, loads the authorization URL, and installs a
 * WebViewClient that watches each navigation for a token query parameter. When a token appears,
 * onAuthorized either finishes a bind by going back or logs in with the token. A successful login
 * first records the platform as the last login type.
 */
package com.game.sdk.reconstract.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

/**
 * 第三方账号（网页授权）登录或绑定
 * 参数 type：1 QQ，2 微博；action：3 登录，4 绑定
 * 平台的授权页面完成后跳转到带 token 参数的地址：登录时用该 token 登录，绑定时返回上一页
 */
public class ThirdLoginFragment extends UserBaseFragment {

    public static final int TYPE_QQ = 1;
    public static final int TYPE_WEIBO = 2;
    public static final int ACTION_LOGIN = 3;
    public static final int ACTION_BIND = 4;

    private RelativeLayout back_RL;
    private TextView title_TV;
    private WebView auth_WV;

    private LoginPresenter loginPresenter;
    private int type;
    private int action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter(this);
        // getArguments() must be non-null here. Missing keys default to QQ and login.
        type = getArguments().getInt("type", TYPE_QQ);
        action = getArguments().getInt("action", ACTION_LOGIN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_third_login_guaimao"), null, false);
        back_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        title_TV = (TextView) view.findViewById(getIdByName("tv_third_login_title_guaimao"));
        auth_WV = (WebView) view.findViewById(getIdByName("wv_third_login_content_guaimao"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Example: type 2 with action 4 gives "微博绑定". Any type other than 2 reads as QQ, and any
        // action other than 4 reads as login.
        title_TV.setText((type == TYPE_WEIBO ? "微博" : "QQ") + (action == ACTION_BIND ? "绑定" : "登录"));

        // JavaScript is enabled for the platform's authorization page.
        auth_WV.getSettings().setJavaScriptEnabled(true);
        auth_WV.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only hierarchical URIs have their query parsed. Opaque ones such as mailto: give
                // no token and load normally.
                String token = uri.isHierarchical() ? uri.getQueryParameter("token") : null;
                if (!TextUtils.isEmpty(token)) {
                    onAuthorized(token);
                    // Returning true stops the WebView from loading the redirect that carried the
                    // token.
                    return true;
                }
                return false;
            }
        });
        // Example: type 2 and action 4 build base + "thirdlogin?type=2&action=4&game_id=" + the
        // game id, with "&sid=" + the session id appended below.
        String url = Config.getBaseUrl() + "thirdlogin?type=" + type + "&action=" + action + "&game_id=" + Config.getGameId();
        if (action == ACTION_BIND) {
            // The current session id is sent only when binding, since a bind applies to the user
            // who is already logged in.
            url += "&sid=" + UserModel.getInstance().getSid();
        }
        auth_WV.loadUrl(url);
    }

    private void onAuthorized(String token) {
        // In bind mode the token is not used. Reaching the token redirect is treated as success,
        // so a toast is shown and the page goes back.
        if (action == ACTION_BIND) {
            GlobalUtil.shortToast("绑定成功");
            onBackPressed();
        } else {
            loginPresenter.loginByToken(token);
        }
    }

    @Override
    public void loginSuccess(boolean isRegister) {
        // 自动登录失败时按上次的登录方式进入对应的登录页
        SharedPreferencesUtil.saveString("gm_user_last_login_type", type == TYPE_WEIBO ? "third_party_weibo" : "third_party_qq");
        super.loginSuccess(isRegister);
    }
}
