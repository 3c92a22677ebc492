package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;

/**
 * 绑定手机成功的提示框，确定后回调 onSuccessConfirm
 */
public class BindPhoneResultDialogFragment extends DialogFragment {

    private PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener;

    public void setListener(PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // 只能通过确定按钮关闭，保证后续流程继续
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Config.getLayoutByName("dialog_bind_phone_result_guaimao"), container, false);
        TextView confirm_TV = (TextView) view.findViewById(Config.getIdByName("tv_bind_phone_result_confirm_guaimao"));
        confirm_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSuccessConfirm();
            }
        });
        return view;
    }
}
