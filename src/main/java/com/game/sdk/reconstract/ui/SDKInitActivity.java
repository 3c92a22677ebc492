/*
 * Activity hosting the SDK's start-up screens. It reads a view type from the intent extra
 * "data_for_init_view_type", which defaults to the download view. On resume it places either the
 * download-tips fragment or the after-download banner fragment into the "content_guaimao"
 * container. Resume and pause are forwarded to JRTTLogUtils.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;

import com.game.sdk.reconstract.utils.JRTTLogUtils;

/**
 * SDK初始化的Activity
 */

public class SDKInitActivity extends BaseActivity {

    /**
     * 下载游戏
     */
    public static final int VIEW_TYPE_INIT_DOWNLOAD = 1;
    /**
     * 下载游戏成功以后的引导页
     */
    public static final int VIEW_TYPE_INIT_BANNER = 2;
    /**
     * Set in onCreate; a type other than 1 or 2 leaves the container empty.
     */
    public int cur_type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cur_type = getIntent().getIntExtra("data_for_init_view_type", VIEW_TYPE_INIT_DOWNLOAD);
    }

    @Override
    protected void onResume() {
        // The fragment is set up on the first resume only; when the activity returns to the
        // front, the page it already shows stays.
        super.onResume();
        JRTTLogUtils.onResume(this);
        // The positive-type check skips the -1 start value; the container check stops a second
        // fragment being added on later resumes.
        if (cur_type > 0 && getBaseActivityFM().findFragmentById(getIdByName("content_guaimao")) == null) {
            if (cur_type == VIEW_TYPE_INIT_DOWNLOAD) {
                //下载游戏
                DownloadTipsFragment downloadTipsFragment = DownloadTipsFragment.getFragmentByName(this, DownloadTipsFragment.class);
                initFragment(downloadTipsFragment);
            } else if (cur_type == VIEW_TYPE_INIT_BANNER) {
                //下载游戏成功以后的引导页
                FirstBannerFragment firstBannerFragment = FirstBannerFragment.getFragmentByName(this, FirstBannerFragment.class);
                initFragment(firstBannerFragment);

            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        JRTTLogUtils.onPause(this);
    }
}
