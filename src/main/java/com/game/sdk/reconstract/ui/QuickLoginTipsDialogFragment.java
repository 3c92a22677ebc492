package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.DialogGeneralButtonClickListener;

/**
 * 提示框（猫币余额不足时提示前往充值），确定/取消回调给调用方
 */
public class QuickLoginTipsDialogFragment extends DialogFragment implements View.OnClickListener {

    private DialogGeneralButtonClickListener listener;

    private TextView confirm_TV;
    private TextView cancel_TV;

    public void setListener(DialogGeneralButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Config.getLayoutByName("dialog_quick_login_tips_guaimao"), container, false);
        confirm_TV = (TextView) view.findViewById(Config.getIdByName("tv_quick_login_tips_confirm_guaimao"));
        cancel_TV = (TextView) view.findViewById(Config.getIdByName("tv_quick_login_tips_cancel_guaimao"));
        confirm_TV.setOnClickListener(this);
        cancel_TV.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == confirm_TV.getId()) {
            listener.onConfirm();
        } else if (v.getId() == cancel_TV.getId()) {
            listener.onCancel();
        }
    }
}
