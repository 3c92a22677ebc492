/*
 * A one-button dialog built by GeneralDialogFragment from named resources. Confirm forwards to the
 * listener, which must be set first, or onConfirm throws NullPointerException.
 */
package com.game.sdk.reconstract.ui;

/**
 * 绑定手机成功的提示框，确定后回调 onSuccessConfirm
 */
public class BindPhoneResultDialogFragment extends GeneralDialogFragment {

    private PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener;

    public BindPhoneResultDialogFragment() {
        super("dialog_bind_phone_result_guaimao", "tv_bind_phone_result_confirm_guaimao", null);
    }

    public void setListener(PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        listener.onSuccessConfirm();
    }
}
