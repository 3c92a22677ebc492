/*
 * Dialog built on GeneralDialogFragment. Confirm starts the helper app download through
 * GlobalUtil; cancel only dismisses.
 */
package com.game.sdk.reconstract.ui;

import com.game.sdk.reconstract.utils.GlobalUtil;

/**
 * 领取VIP礼包需要先安装助手App时的提示框，确定后下载App
 */
public class GuideDownloadAppDialogFragment extends GeneralDialogFragment {

    public GuideDownloadAppDialogFragment() {
        super("dialog_get_vip_gift_guide_download_app_guaimao", "tv_guide_download_app_confirm_guaimao", "tv_guide_download_app_cancel_guaimao");
    }

    @Override
    protected void onConfirm() {
        GlobalUtil.goToDownLoadGMApk();
    }
}
