/*
 * An update prompt with two buttons whose views are found by resource name. Update opens the
 * shared download dialog with the version info held by Platform and leaves this page open. Skip
 * asks Platform for the banner and finishes the hosting activity.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.widget.NewVersionDownloadDialog;

/**
 * 有新版本时的更新提示
 * 更新：下载新版本；暂不更新：继续检查banner，进入登录流程
 */
public class DownloadTipsFragment extends BaseFragment implements View.OnClickListener {

    private TextView update_TV;
    private TextView cancel_TV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the layout's root are ignored.
        View view = inflater.inflate(getLayoutByName("fragment_download_tips_guaimao"), null, false);
        update_TV = (TextView) view.findViewById(getIdByName("tv_download_tips_update_guaimao"));
        cancel_TV = (TextView) view.findViewById(getIdByName("tv_download_tips_cancel_guaimao"));
        update_TV.setOnClickListener(this);
        cancel_TV.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view is told apart by its id.
        if (v.getId() == update_TV.getId()) {
            //下载新版本
            NewVersionDownloadDialog.getInstance().showDownloadView(baseActivity, false, Platform.getInstance().getVersionEntity());
        } else if (v.getId() == cancel_TV.getId()) {
            //暂不更新，继续登录流程
            Platform.getInstance().requestBannerInfo();
            // Banner first, then finish, so the next step starts before this screen closes.
            finishActivity();
        }
    }
}
