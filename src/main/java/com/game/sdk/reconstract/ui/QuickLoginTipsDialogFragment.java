/*
 * Dialog with confirm and cancel buttons. Both clicks go to the DialogGeneralButtonClickListener
 * given by setListener, which must be set before the dialog is shown.
 */
package com.game.sdk.reconstract.ui;

import com.game.sdk.reconstract.listeners.DialogGeneralButtonClickListener;

/**
 * 提示框（猫币余额不足时提示前往充值），确定/取消回调给调用方
 */
public class QuickLoginTipsDialogFragment extends GeneralDialogFragment {

    private DialogGeneralButtonClickListener listener;

    public QuickLoginTipsDialogFragment() {
        super("dialog_quick_login_tips_guaimao", "tv_quick_login_tips_confirm_guaimao", "tv_quick_login_tips_cancel_guaimao");
    }

    public void setListener(DialogGeneralButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        listener.onConfirm();
    }

    @Override
    protected void onCancel() {
        listener.onCancel();
    }
}
