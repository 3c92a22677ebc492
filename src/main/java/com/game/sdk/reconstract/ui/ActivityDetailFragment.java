/*
 * Displays one activity item in an embedded WebView with simple browser controls. onCreate reads
 * the ActivityItemEntity from the fragment arguments. onViewCreated then wires the click handlers
 * and title, configures and loads the WebView, and records the item as read, in that order, using
 * views that onCreateView has already found. One click handler dispatches on view id to back,
 * forward, reload, leaving through onBackPressed, or closing the hosting activity. Page progress
 * drives a NumberProgressBar, and each finished page updates the enabled state of the back and
 * forward icons.
 */
package com.game.sdk.reconstract.ui;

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

import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.NumberProgressBar;

public class ActivityDetailFragment extends UserBaseFragment implements View.OnClickListener {

    /**
     * Null when the arguments hold no entity under the expected key; each use below checks for
     * null first.
     */
    private ActivityItemEntity entity;

    private TextView title_TV;
    private RelativeLayout return_RL;
    private RelativeLayout close_RL;
    private RelativeLayout whole_RL;
    private WebView browser_WV;
    private NumberProgressBar progressBar_NPB;
    private LinearLayout content_LL;

    // for browser
    private ImageView back_IV;
    private ImageView forward_IV;
    private LinearLayout back_LL;
    private LinearLayout forward_LL;
    private LinearLayout refresh_LL;
    private LinearLayout home_LL;

    /**
     * URL chosen in initWebView; it stays empty when there is no entity.
     */
    private String curUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle.
        entity = (ActivityItemEntity) getArguments().getSerializable("data_for_activity_detail_page_activity_entity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_activity_detail"), null, false);
        title_TV = (TextView) view.findViewById(getIdByName("tv_user_center_activity_detail_title"));

        return_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_activity_detail_return"));
        close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_activity_detail_close"));
        whole_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_activity_detail_whole"));

        back_IV = (ImageView) view.findViewById(getIdByName("iv_user_center_activity_detail_browser_backward"));
        forward_IV = (ImageView) view.findViewById(getIdByName("iv_user_center_activity_detail_browser_forward"));

        back_LL = (LinearLayout) view.findViewById(getIdByName("ll_user_center_activity_detail_browser_back"));
        forward_LL = (LinearLayout) view.findViewById(getIdByName("ll_user_center_activity_detail_browser_forward"));
        refresh_LL = (LinearLayout) view.findViewById(getIdByName("ll_user_center_activity_detail_browser_refresh"));
        home_LL = (LinearLayout) view.findViewById(getIdByName("ll_user_center_activity_detail_browser_home"));

        browser_WV = (WebView) view.findViewById(getIdByName("wv_user_center_activity_content"));
        progressBar_NPB = (NumberProgressBar) view.findViewById(getIdByName("npb_user_center_activity_detail_progress"));
        content_LL = (LinearLayout) view.findViewById(getIdByName("ll_user_center_activity_detail_content"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvents();
        initWebView();
        saveReadStatus();
    }

    private void saveReadStatus() {
        if (entity != null) {
            // Marks the item read in two steps: the id is saved as read, then its string form is
            // removed from the unread ids kept by GlobalUtil.
            GlobalUtil.saveReadActivityId(entity.id);
            GlobalUtil.removeUnReadActivityId(String.valueOf(entity.id));
        }
    }

    private void initEvents() {
        return_RL.setOnClickListener(this);
        close_RL.setOnClickListener(this);
        whole_RL.setOnClickListener(this);

        back_LL.setOnClickListener(this);
        forward_LL.setOnClickListener(this);
        refresh_LL.setOnClickListener(this);
        home_LL.setOnClickListener(this);
        content_LL.setOnClickListener(this);

        if (entity != null) {
            title_TV.setText(entity.title);
        }
    }

    private void initWebView() {
        // JavaScript and DOM storage are enabled so pages that rely on scripts and local storage
        // can run in the embedded browser.
        browser_WV.getSettings().setJavaScriptEnabled(true);
        browser_WV.getSettings().setDomStorageEnabled(true);
        // SINGLE_COLUMN layout together with overview mode fits the page to the WebView width.
        browser_WV.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        browser_WV.getSettings().setLoadWithOverviewMode(true);
        browser_WV.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                browser_WV.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The icons are refreshed after each page finishes, when history has changed; for
                // example, after following one link canGoBack() becomes true and the back icon is
                // enabled.
                back_IV.setEnabled(browser_WV.canGoBack());
                forward_IV.setEnabled(browser_WV.canGoForward());
            }
        });
        browser_WV.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar_NPB.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value, so
                // each new navigation makes it reappear on its first progress callback.
                if (newProgress >= 100) {
                    progressBar_NPB.setVisibility(View.GONE);
                } else {
                    progressBar_NPB.setVisibility(View.VISIBLE);
                }
            }
        });

        if (entity != null) {
            // A null or empty more_url falls back to a fixed default address; otherwise
            // GlobalUtil.getRealUrl produces the URL that is actually loaded.
            if (TextUtils.isEmpty(entity.more_url)) {
                this.curUrl = "http://www.gamesdk.example";
            } else {
                curUrl = GlobalUtil.getRealUrl(entity.more_url);
            }
            browser_WV.loadUrl(curUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id: return and home both go back through onBackPressed, while close
        // and the outer area finish the hosting activity.
        if (v.getId() == return_RL.getId() || v.getId() == home_LL.getId()) {
            onBackPressed();
        } else if (v.getId() == close_RL.getId()) {
            finishActivity();
        } else if (v.getId() == back_LL.getId() || v.getId() == back_IV.getId()) {
            // Back and forward only move when history exists in that direction, so a tap at either
            // end of the history does nothing.
            if (browser_WV.canGoBack()) {
                browser_WV.goBack();
            }
        } else if (v.getId() == forward_LL.getId() || v.getId() == forward_IV.getId()) {
            if (browser_WV.canGoForward()) {
                browser_WV.goForward();
            }
        } else if (v.getId() == refresh_LL.getId()) {
            browser_WV.reload();
        } else if (v.getId() == whole_RL.getId()) {
            finishActivity();
        } else if (v.getId() == content_LL.getId()) {

        }
    }
}
