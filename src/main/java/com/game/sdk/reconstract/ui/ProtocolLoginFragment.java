/*
 * Shows the user agreement from the login page. The HTML comes from a string resource and is
 * loaded into a WebView with loadDataWithBaseURL as text/html in UTF-8. The null base URL gives
 * the page no origin to resolve relative links against. The back area calls onBackPressed.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.game.sdk.reconstract.base.Config;

/**
 * 登录页 -> 用户协议
 */
public class ProtocolLoginFragment extends UserBaseFragment {

    private RelativeLayout back_RL;
    private WebView protocol_WV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view lookups run in onCreateView, so the fields are set before onViewCreated uses
        // them.
        View view = inflater.inflate(getLayoutByName("fragment_login_protocol_guaimao"), null, false);
        back_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        protocol_WV = (WebView) view.findViewById(getIdByName("wv_user_center_login_entrance_protocol"));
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
        // 协议内容（html）放在字符串资源中
        protocol_WV.loadDataWithBaseURL(null, getString(Config.getStringByName("login_protocol_content_gm")),
                "text/html", "utf-8", null);
    }
}
