/*
 * Shows a coin-payment method picker with two payment rows and a close button. Views are found in
 * onCreateView and listeners attached in onViewCreated, so clicks work only after both have run.
 * Tapping a payment row just shows a short toast naming the chosen method; close goes back through
 * onBackPressed.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.sdk.reconstract.utils.GlobalUtil;

public class CoinPayLeftFragment extends PurchaseBaseFragment implements View.OnClickListener{

    private LinearLayout alipay_LL, weichatPay_LL;
    private RelativeLayout close_RL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework adds the returned view.
        View view = inflater.inflate(getLayoutByName("fragment_coin_left_choose"), null,  false);
        alipay_LL = (LinearLayout)view.findViewById(getIdByName("ll_pay_coin_left_alipay"));
        weichatPay_LL = (LinearLayout)view.findViewById(getIdByName("ll_pay_coin_left_wechat"));
        close_RL = (RelativeLayout)view.findViewById(getIdByName("rl_close_gm"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alipay_LL.setOnClickListener(this);
        weichatPay_LL.setOnClickListener(this);
        close_RL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so each of the three rows needs a distinct id in the layout.
        if(v.getId() == alipay_LL.getId()) {
            GlobalUtil.shortToast("点击了支付宝支付");
        } else if(v.getId() == weichatPay_LL.getId()) {
            GlobalUtil.shortToast("点击了微信支付");
        } else if (v.getId() == close_RL.getId()) {
            onBackPressed();
        }
    }
}
