/*
 * Dialog for when the VIP level is too low to claim a gift. Confirm and cancel both go to the
 * listener given by setListener.
 */
package com.game.sdk.reconstract.ui;

import com.game.sdk.reconstract.listeners.DialogGeneralButtonClickListener;

/**
 * VIP等级不足、不能领取礼包时的提示框，确定（查看VIP）/取消回调给调用方
 */
public class VipGetGiftDialogFragment extends GeneralDialogFragment {

    private DialogGeneralButtonClickListener listener;

    public VipGetGiftDialogFragment() {
        super("dialog_get_vip_gift_view_guaimao", "tv_vip_get_gift_confirm_guaimao", "tv_vip_get_gift_cancel_guaimao");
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
