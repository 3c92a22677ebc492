/*
 * Shows one message's web page inside an embedded browser with back, forward, refresh and exit
 * controls. The message entity is read from the arguments in onCreate, onCreateView binds the
 * views by resource name, and onViewCreated then wires the clicks, configures and loads the
 * WebView, and reports the message as read. The address comes from the entity's link, or a fixed
 * default when that link is empty, and the user token is added only when the address points at the
 * platform's own scheme and host. WebView callbacks keep the progress bar and the back/forward
 * arrows in step with the loading state and history.
 */
package com.game.sdk.reconstract.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.NumberProgressBar;

public class MessageDetailH5Fragment extends UserBaseFragment implements View.OnClickListener{

    private RelativeLayout return_RL;

    private RelativeLayout close_RL;

    private RelativeLayout whole_RL;

    private ImageView back_IV;

    private ImageView forward_IV;

    private LinearLayout back_LL;

    private LinearLayout forward_LL;

    private LinearLayout refresh_LL;

    private LinearLayout home_LL;

    private WebView browser_WV;

    private NumberProgressBar progressBar_NPB;

    private TextView title_TV;

    private LinearLayout content_LL;

    private MessageItemEntity entity;

    /**
     * Address actually loaded: it starts empty, is set once in initWebView after any token suffix
     * is added, and stays empty when entity is null.
     */
    private String curUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This key must match the one MessageListFragment puts into the bundle before it shows
        // this fragment.
        entity = (MessageItemEntity) getArguments().getSerializable("data_for_message_h5_detail_page_message_entity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutByName("fragment_user_center_activity_detail"),null,false);
        title_TV = (TextView) rootView.findViewById(getIdByName("tv_user_center_activity_detail_title"));
        return_RL = (RelativeLayout)rootView.findViewById(getIdByName("rl_user_center_activity_detail_return"));
        close_RL = (RelativeLayout)rootView.findViewById(getIdByName("rl_user_center_activity_detail_close"));
        whole_RL = (RelativeLayout) rootView.findViewById(getIdByName("rl_user_center_activity_detail_whole"));
        back_IV = (ImageView)rootView.findViewById(getIdByName("iv_user_center_activity_detail_browser_backward"));
        forward_IV = (ImageView)rootView.findViewById(getIdByName("iv_user_center_activity_detail_browser_forward"));
        back_LL = (LinearLayout)rootView.findViewById(getIdByName("ll_user_center_activity_detail_browser_back"));
        forward_LL = (LinearLayout)rootView.findViewById(getIdByName("ll_user_center_activity_detail_browser_forward"));
        refresh_LL = (LinearLayout)rootView.findViewById(getIdByName("ll_user_center_activity_detail_browser_refresh"));
        home_LL = (LinearLayout)rootView.findViewById(getIdByName("ll_user_center_activity_detail_browser_home"));
        browser_WV = (WebView)rootView.findViewById(getIdByName("wv_user_center_activity_content"));
        progressBar_NPB = (NumberProgressBar)rootView.findViewById(getIdByName("npb_user_center_activity_detail_progress"));
        content_LL = (LinearLayout) rootView.findViewById(getIdByName("ll_user_center_activity_detail_content"));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initEvents also sets the title from the entity, so both steps depend on entity having
        // been read in onCreate.
        initEvents();

        initWebView();

        //标记已读
        UserCenterManager.requestUpdateMessageReadStatus(entity.msg_id, new HttpRequestCallback());
    }

    private void initEvents(){
        return_RL.setOnClickListener(this);
        close_RL.setOnClickListener(this);
        whole_RL.setOnClickListener(this);
        back_LL.setOnClickListener(this);
        forward_LL.setOnClickListener(this);
        refresh_LL.setOnClickListener(this);
        home_LL.setOnClickListener(this);

        content_LL.setOnClickListener(this);

        title_TV.setText(entity.title);
    }

    private void initWebView(){

        //适配webview
        browser_WV.getSettings().setJavaScriptEnabled(true);
        browser_WV.getSettings().setDomStorageEnabled(true);
        browser_WV.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        browser_WV.getSettings().setLoadWithOverviewMode(true);
        // Links clicked inside the page load into this same WebView, and returning true tells the
        // WebView the host has handled them, so every page enters this WebView's history and the
        // back/forward controls can reach it.
        browser_WV.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                browser_WV.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The arrows are re-enabled or disabled only when a page finishes, so they reflect
                // the history after each completed load.
                back_IV.setEnabled(browser_WV.canGoBack());
                forward_IV.setEnabled(browser_WV.canGoForward());
            }
        });
        browser_WV.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, a value of 60 moves the bar to 60 and keeps it visible, while 100
                // hides it and removes it from the layout; a later load that reports less than 100
                // shows it again.
                progressBar_NPB.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar_NPB.setVisibility(View.GONE);
                } else {
                    progressBar_NPB.setVisibility(View.VISIBLE);
                }
            }
        });

        // With no entity, nothing is loaded and the page stays blank.
        if(entity!=null){
            if(TextUtils.isEmpty(entity.msg_link)){
                curUrl = "https://www.portal.example";
            }else{
                curUrl = GlobalUtil.getRealUrl(entity.msg_link);
            }

            // token 只交给平台自己的地址（协议和主机都与接口地址相同）
            Uri link = Uri.parse(curUrl), platform = Uri.parse(Config.getBaseUrl());
            // Both scheme and authority must equal those of the base URL, and authority includes
            // the port and any user info. So the same host on another port, or over http when the
            // base URL uses https, gets no token.
            if (TextUtils.equals(link.getScheme(), platform.getScheme()) && TextUtils.equals(link.getAuthority(), platform.getAuthority())) {
                curUrl = curUrl+"&"+"token"+"="+ UserModel.getInstance().getToken();
            }

            browser_WV.loadUrl(curUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // The return button and the home button both step back to the previous fragment rather
        // than navigating inside the page.
        if(v.getId() == return_RL.getId()||v.getId() == home_LL.getId()){
            onBackPressed();
        }else
        if(v.getId() == close_RL.getId()){
            // Close finishes the whole hosting activity, not just this fragment.
            finishActivity();
        }else
        if(v.getId() == back_LL.getId()
                ||v.getId() == back_IV.getId()){
            // The canGoBack and canGoForward guards make a tap a no-op when there is no history in
            // that direction.
            if(browser_WV.canGoBack()){
                browser_WV.goBack();
            }
        }else
        if(v.getId() == forward_LL.getId()
                ||v.getId() == forward_IV.getId()){
            if(browser_WV.canGoForward()){
                browser_WV.goForward();
            }
        }else
        if(v.getId() == refresh_LL.getId()){
            // Reload repeats the current page, including any token already on its address.
            browser_WV.reload();
        }else
        if(v.getId() == whole_RL.getId()){
            // A tap on the surrounding whole_RL area closes the activity, just like the close
            // button.
            finishActivity();
        }else
        if(v.getId() == content_LL.getId()){
            // clicks on the content area are consumed so they don't reach whole_RL
        }
    }
}
