/*
 * Base class for the SDK's simple dialogs. A subclass passes a layout name and button id names to
 * the constructor. onCreateView resolves them through Config, wires the buttons to onClick, then
 * calls the onBindView hook. A click dismisses the dialog and then calls onConfirm or onCancel.
 * When no cancel id is given, the dialog cannot be cancelled.
 */
package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.sdk.reconstract.base.Config;

/**
 * 提示框的共同部分：布局和按钮按名字查找，点击按钮后关闭并回调 onConfirm / onCancel；
 * 没有取消按钮的提示框只能通过确定按钮关闭，保证后续流程继续
 */
public class GeneralDialogFragment extends DialogFragment implements View.OnClickListener {

    private final String layoutName;
    private final String confirmIdName;
    private final String cancelIdName;
    /**
     * Kept so that onClick can tell the confirm button apart by identity; any other clicked view
     * counts as cancel.
     */
    private View confirm_V;

    protected GeneralDialogFragment(String layoutName, String confirmIdName, String cancelIdName) {
        this.layoutName = layoutName;
        this.confirmIdName = confirmIdName;
        this.cancelIdName = cancelIdName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // setCancelable(false) turns off both the back key and touches outside the dialog.
        setCancelable(cancelIdName != null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Config.getLayoutByName(layoutName), container, false);
        confirm_V = view.findViewById(Config.getIdByName(confirmIdName));
        confirm_V.setOnClickListener(this);
        if (cancelIdName != null) {
            view.findViewById(Config.getIdByName(cancelIdName)).setOnClickListener(this);
        }
        // Runs after the buttons are wired, so a subclass can read getArguments() and fill the
        // inflated view.
        onBindView(view);
        return view;
    }

    /**
     * 填充提示框的内容
     */
    protected void onBindView(View view) {
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog or finishes the activity starts from a closed dialog.
        dismiss();
        if (v == confirm_V) {
            onConfirm();
        } else {
            onCancel();
        }
    }

    protected void onConfirm() {
    }

    protected void onCancel() {
    }
}
