package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.Purchase;

/**
 * 支付成功的提示框
 * 参数：支付信息、支付类型（1 支付宝/微信，2 猫币）、猫币余额；确定后回调 onSuccessConfirm
 */
public class PurchaseSuccessDialogFragment extends DialogFragment {

    private PurchaseSuccessDialogListener listener;

    public void setListener(PurchaseSuccessDialogListener listener) {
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
        View view = inflater.inflate(Config.getLayoutByName("dialog_purchase_success_guaimao"), container, false);
        TextView productName_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_product_name_guaimao"));
        TextView cost_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_cost_guaimao"));
        TextView balance_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_balance_guaimao"));
        TextView confirm_TV = (TextView) view.findViewById(Config.getIdByName("tv_purchase_success_confirm_guaimao"));

        Purchase purchase = (Purchase) getArguments().getSerializable("data_for_purchase_entity");
        int type = getArguments().getInt("data_for_purchase_success_type", 1);
        productName_TV.setText(String.format("商品：%s", purchase.getProductName()));
        if (type == 2) {
            // 猫币支付显示支付后的余额
            cost_TV.setText(String.format("商品金额：%s猫币", String.valueOf(purchase.getCoins())));
            balance_TV.setText(String.format("猫币余额：%s", getArguments().getString("data_for_purchase_success_balance")));
            balance_TV.setVisibility(View.VISIBLE);
        } else {
            cost_TV.setText(String.format("商品金额：%s元", String.valueOf(purchase.getCoins())));
            balance_TV.setVisibility(View.GONE);
        }

        confirm_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSuccessConfirm();
            }
        });
        return view;
    }

    public interface PurchaseSuccessDialogListener {
        void onSuccessConfirm();
    }
}
