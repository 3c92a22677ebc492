/*
 * Dialog with one button that cannot be cancelled, because no cancel id is passed. Confirm
 * forwards to the listener given by setListener, which reuses the purchase-success listener
 * interface.
 */
package com.game.sdk.reconstract.ui;

/**
 * 一键注册短信发送成功的提示框，确定后回调 onSuccessConfirm 进行登录
 */
public class OneKeyRegisterSuccessDialogFragment extends GeneralDialogFragment {

    private PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener;

    public OneKeyRegisterSuccessDialogFragment() {
        super("dialog_one_key_register_success_guaimao", "tv_one_key_register_success_confirm_guaimao", null);
    }

    public void setListener(PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // setListener must be called before the user can press confirm.
        listener.onSuccessConfirm();
    }
}
