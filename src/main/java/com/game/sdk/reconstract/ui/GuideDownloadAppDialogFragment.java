package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.utils.GlobalUtil;

/**
 * 领取VIP礼包需要先安装助手App时的提示框，确定后下载App
 */
public class GuideDownloadAppDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView confirm_TV;
    private TextView cancel_TV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Config.getLayoutByName("dialog_get_vip_gift_guide_download_app_guaimao"), container, false);
        confirm_TV = (TextView) view.findViewById(Config.getIdByName("tv_guide_download_app_confirm_guaimao"));
        cancel_TV = (TextView) view.findViewById(Config.getIdByName("tv_guide_download_app_cancel_guaimao"));
        confirm_TV.setOnClickListener(this);
        cancel_TV.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == confirm_TV.getId()) {
            GlobalUtil.goToDownLoadGMApk();
        }
    }
}
