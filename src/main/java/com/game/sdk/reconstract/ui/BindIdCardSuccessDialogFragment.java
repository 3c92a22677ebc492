/*
 * A one-button dialog that GeneralDialogFragment builds from the named layout and button
 * resources. Confirm forwards to the listener, which must be set before the button is pressed, or
 * onConfirm throws NullPointerException.
 */
package com.game.sdk.reconstract.ui;

/**
 * 实名认证成功的提示框，确定后回调 onSuccessConfirm
 */
public class BindIdCardSuccessDialogFragment extends GeneralDialogFragment {

    private PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener;

    public BindIdCardSuccessDialogFragment() {
        super("dialog_bind_id_info_success_guaimao", "tv_bind_id_info_success_confirm_guaimao", null);
    }

    public void setListener(PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        listener.onSuccessConfirm();
    }
}
