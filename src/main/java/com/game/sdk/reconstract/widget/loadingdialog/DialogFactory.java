/*
 * Shows and hides a modal loading dialog holding a message and an animated image. The AlertDialog
 * is built on the first show and reused after that. Each show sets the content from Config
 * resources again, looks up the title and image, and restarts the animation. dismissLoading stops
 * that animation before hiding the dialog.
 */
package com.game.sdk.reconstract.widget.loadingdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;

/**
 * Description: 加载中对话框；每个 GMLinearLayout 都会创建一个，所以对话框在第一次显示时才创建
 */
public class DialogFactory {

    private Context mContext;
    private AlertDialog loadingDialog;
    private ImageView loadingImg;

    public DialogFactory(Context context) {
        this.mContext = context;
    }

    /**
     * 显示加载框
     * @param msg 提示文字
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // Back presses and outside taps cannot close the dialog, so only dismissLoading
            // removes it.
            loadingDialog = new AlertDialog.Builder(mContext).create();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is shown before its window content is set, because an AlertDialog installs
        // its own content when first shown and would replace a layout set earlier.
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(Config.getLayoutByName("layout_my_progress_guaimao"));

        TextView title = (TextView) loadingDialog.getWindow().findViewById(Config.getIdByName("tv_my_progress_title_guaimao"));
        loadingImg = (ImageView) loadingDialog.getWindow().findViewById(Config.getIdByName("iv_my_progress_loading_guaimao"));
        title.setText(msg);

        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, Config.getAnimByName("loading_tip_guaimao"));
        // Replaces any interpolator from the animation resource so it runs at a constant rate.
        operatingAnim.setInterpolator(new LinearInterpolator());
        loadingImg.startAnimation(operatingAnim);
    }

    /**
     * 关闭加载框，没有显示时不做任何事
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // loadingImg is always set here, since the dialog only exists after showLoadingDialog
            // has run.
            loadingImg.clearAnimation();
            loadingDialog.dismiss();
        }
    }
}
