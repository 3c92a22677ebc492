/*
 * Page shown after a payment that offers phone binding. Confirm opens RegisterFragment in bind
 * mode and hands over through redirectFragmentThenFinish. Cancel finishes the payment activity.
 * The two buttons share one click handler.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 支付成功后引导绑定手机
 * 去绑定：进入绑定手机页面；暂不绑定：关闭支付界面
 */
public class PurchaseBindPhoneFragment extends PurchaseBaseFragment implements View.OnClickListener {

    private TextView confirm_TV;
    private TextView cancel_TV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("dialog_purchase_bind_phone_guaimao"), null, false);
        confirm_TV = (TextView) view.findViewById(getIdByName("tv_purchase_bind_phone_confirm_guaimao"));
        cancel_TV = (TextView) view.findViewById(getIdByName("tv_purchase_bind_phone_cancel_guaimao"));
        confirm_TV.setOnClickListener(this);
        cancel_TV.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id; a click from any other view does nothing.
        if (v.getId() == confirm_TV.getId()) {
            RegisterFragment bindFragment = getFragmentByName(baseActivity, RegisterFragment.class);
            Bundle bundle = new Bundle();
            // VIEW_TYPE_BIND under this key makes RegisterFragment open in bind mode.
            // UserBaseFragment.checkShouldGoToBind builds the same bundle.
            bundle.putInt("data_for_register_type_register", RegisterFragment.VIEW_TYPE_BIND);
            bindFragment.setArguments(bundle);
            redirectFragmentThenFinish(bindFragment);
        } else if (v.getId() == cancel_TV.getId()) {
            // Closes the whole payment activity, not just this page.
            finishActivity();
        }
    }
}
