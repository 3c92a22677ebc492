/*
 * Two callbacks, one for each dialog button: confirm and cancel.
 */
package com.game.sdk.reconstract.listeners;

/**
 * 对话框确定/取消按钮
 */
public interface DialogGeneralButtonClickListener {

    void onConfirm();

    void onCancel();
}
